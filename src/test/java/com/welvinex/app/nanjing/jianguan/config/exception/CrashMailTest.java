/*
 * Checks that LocalExceptionHandler mails a crash it handles. An in-process GreenMail SMTP server
 * on a free port receives the mail, and the static ServiceConst host and port are pointed at it.
 * The test compares the received message's subject, first recipient and body lines. The finally
 * block restores the static host and port and stops the server, so later tests see the original
 * settings.
 */
package com.welvinex.app.nanjing.jianguan.config.exception;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.welvinex.app.nanjing.jianguan.service.ServiceConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashMailTest {

    @Test
    public void handledCrashIsMailedWithItsTrace() throws Exception {
        GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        String host = ServiceConst.MailServerHost;
        String port = ServiceConst.MailServerPort;
        try {
            // Registers the account the handler logs in with, using its user name as the address
            // as well.
            smtp.setUser(ServiceConst.MailUserName, ServiceConst.MailUserName, ServiceConst.MailPassword);
            ServiceConst.MailServerHost = "127.0.0.1";
            ServiceConst.MailServerPort = String.valueOf(smtp.getSmtp().getPort());

            Throwable crash = new IllegalStateException("boom");
            // The mail may arrive after handleException returns, so the next line waits up to 10 s
            // for exactly one message.
            assertTrue(new LocalExceptionHandler(RuntimeEnvironment.getApplication()).handleException(crash));

            assertTrue(smtp.waitForIncomingEmail(10000, 1));
            MimeMessage mail = smtp.getReceivedMessages()[0];
            assertEquals("【索证索票App异常】", mail.getSubject());
            assertEquals(ServiceConst.MailReceiver1, mail.getRecipients(Message.RecipientType.TO)[0].toString());
            // Line ends are normalised to \n because the message body arrives with CRLF line ends.
            String body = ((String) mail.getContent()).replace("\r\n", "\n");
            assertTrue(body, body.startsWith("版本号：1.0\n"));
            // The expected class and method are this test's own, because the crash was created
            // here; the line number itself is not checked.
            assertTrue(body, body.contains(ServiceConst.MailExceptionTitle + "\n类名：" + getClass().getName()
                    + "\n方法：handledCrashIsMailedWithItsTrace\n行号："));
            assertTrue(body, body.contains("异常：java.lang.IllegalStateException: boom"));
        } finally {
            ServiceConst.MailServerHost = host;
            ServiceConst.MailServerPort = port;
            smtp.stop();
        }
    }
}
