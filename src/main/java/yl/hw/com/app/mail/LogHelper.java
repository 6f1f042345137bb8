/*
 * Logs an exception and mails its report on a new background thread, so the caller returns at once
 * and never sees a mail failure.
 */
package yl.hw.com.app.mail;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import yl.hw.com.app.utils.MyLog;

/**
 * 把捕获的异常以邮件发送给开发者。SMTP服务器取自系统属性mail.smtp.host/mail.smtp.port（默认本机25端口）。
 */
public class LogHelper {

    public void sendMail(final String to, final String app, final Exception e) {
        MyLog.e("===" + app + "异常:" + e, e);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringWriter trace = new StringWriter();
                    e.printStackTrace(new PrintWriter(trace));
                    Session session = Session.getInstance(System.getProperties());
                    MimeMessage message = new MimeMessage(session);
                    // With no argument, setFrom takes the sender address from the session
                    // properties.
                    message.setFrom();
                    message.setRecipient(Message.RecipientType.TO, new InternetAddress(to));
                    message.setSubject(app + ": " + e, "UTF-8");
                    // The body holds the app name, the exception text, a blank line and then the
                    // full stack trace.
                    message.setText("应用: " + app + "\n异常: " + e + "\n\n" + trace, "UTF-8");
                    Transport.send(message);
                } catch (Exception mailError) {
                    MyLog.e("===异常邮件发送失败:" + mailError);
                }
            }
        }).start();
    }
}
