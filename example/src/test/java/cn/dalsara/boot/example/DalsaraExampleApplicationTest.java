/*
 * End-to-end test of the example application through MockMvc, with an in-process GreenMail SMTP
 * server receiving mail and console output captured. One test posts a valid email and inspects
 * what the server received. The other sends malformed or unsupported requests and calls an extra
 * controller that throws. It then checks the code and message in each JSON error body.
 */
package cn.dalsara.boot.example;

import static cn.dalsara.common.code.CommonCode.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import cn.dalsara.common.exception.BizException;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.*;

import jakarta.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.*;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.*;
import org.springframework.context.annotation.Import;
import org.springframework.test.web.servlet.*;
import org.springframework.web.bind.annotation.*;

@SpringBootTest
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
@Import(DalsaraExampleApplicationTest.FailController.class)
class DalsaraExampleApplicationTest {

    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

    @Autowired
    private MockMvc mvc;

    @Test
    void sendsEmails() throws Exception {
        send("{\"to\":\"u@dalsara.cn\",\"subject\":\"s\",\"text\":\"t\"}");
        // Only the first received message is read, so this must be the only mail sent in the test.
        MimeMessage message = greenMail.getReceivedMessages()[0];
        assertEquals("u@dalsara.cn", message.getAllRecipients()[0].toString());
        assertEquals("s", message.getSubject());
        // The body is trimmed because the received text can carry a trailing line break.
        assertEquals("t", GreenMailUtil.getBody(message).trim());
    }

    @Test
    void turnsErrorsIntoResults(CapturedOutput out) throws Exception {
        // A whitespace-only subject fails @NotBlank, and the advice is expected to answer with
        // code 500 and the constraint's message.
        send("{\"to\":\"u@dalsara.cn\",\"subject\":\" \",\"text\":\"t\"}")
                .andExpect(jsonPath("$.code").value("500")).andExpect(jsonPath("$.message").value("subject is blank"));
        // Malformed JSON cannot be read into the record and is expected to map to the body-error
        // code.
        send("{").andExpect(jsonPath("$.code").value(REQUIRED_REQUEST_BODY_IS_MISSING.code()));
        // A GET to the POST-only path is expected to map to the method-not-supported code.
        mvc.perform(get("/emails")).andExpect(jsonPath("$.code").value(REQUEST_METHOD_NOT_SUPPORTED.code()));
        // A BizException is expected to keep its own code and message in the response.
        mvc.perform(get("/fail/true")).andExpect(jsonPath("$.code").value(REQUEST_METHOD_NOT_SUPPORTED.code()))
                .andExpect(jsonPath("$.message").value(REQUEST_METHOD_NOT_SUPPORTED.message()));
        // Any other exception is expected to become the generic ERROR code.
        mvc.perform(get("/fail/false")).andExpect(jsonPath("$.code").value(ERROR.code()));
        // The plain exception's message does not appear in the response, so the test looks for it
        // in the captured output.
        assertTrue(out.getAll().contains("lost"));
    }

    private ResultActions send(String json) throws Exception {
        // Every call posts JSON, so the body passes through the request-body reader and its
        // validation.
        return mvc.perform(post("/emails").contentType("application/json").content(json));
    }

    @RestController
    static class FailController {

        @GetMapping("/fail/{biz}")
        void fail(@PathVariable boolean biz) {
            // The flag picks a coded business error, or a plain exception whose message the test
            // looks for in the output.
            throw biz ? new BizException(REQUEST_METHOD_NOT_SUPPORTED) : new IllegalStateException("lost");
        }
    }
}
