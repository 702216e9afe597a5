/*
 * Sends one plain-text message over SMTP with JavaMail, taking every setting from a
 * MultiMailSenderInfo. sendTextMail() builds a Session from its properties and adds a password
 * authenticator only when validation is on. It then sets sender, TO, CC, subject, date and body in
 * UTF-8, sends in the calling thread and reports the outcome as a boolean.
 */
package com.welvinex.app.nanjing.jianguan.service.mail;

import java.util.Date;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 描述：发送邮件（给多个收件人，带抄送），基于 JavaMail
 */
public class MultiMailsender {

	/**
	 * 以文本格式发送邮件
	 * @param mailInfo 待发送的邮件信息
	 * @return 发送成功返回 true，出现 MessagingException 返回 false
	 */
	public boolean sendTextMail(MultiMailSenderInfo mailInfo) {
		// 需要身份认证时，创建一个密码验证器
		Authenticator authenticator = null;
		// With validate off, the authenticator stays null and mail.smtp.auth is false, so no
		// credentials are offered.
		if (mailInfo.isValidate()) {
			authenticator = new MailAuthenticator(mailInfo.getUserName(), mailInfo.getPassword());
		}
		// 根据邮件会话属性和密码验证器构造一个发送邮件的session
		Session sendMailSession = Session.getInstance(mailInfo.getProperties(), authenticator);
		try {
			MimeMessage mailMessage = new MimeMessage(sendMailSession);
			// 发送者
			mailMessage.setFrom(new InternetAddress(mailInfo.getFromAddress()));
			// 接收者
			mailMessage.setRecipients(Message.RecipientType.TO, toAddresses(mailInfo.getReceivers()));
			// 抄送
			mailMessage.setRecipients(Message.RecipientType.CC, toAddresses(mailInfo.getCcs()));
			// 主题、发送时间
			mailMessage.setSubject(mailInfo.getSubject(), "UTF-8");
			mailMessage.setSentDate(new Date());
			// 文本内容（UTF-8）
			mailMessage.setText(mailInfo.getContent(), "UTF-8");
			// 发送邮件
			Transport.send(mailMessage);
			return true;
		} catch (MessagingException ex) {
			// AddressException is a MessagingException, so a malformed sender, receiver or CC
			// address also ends here and returns false.
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * 地址数组转换为 Address[]，null 视为没有地址
	 */
	private static Address[] toAddresses(String[] addresses) throws MessagingException {
		if (addresses == null) {
			// A null array becomes an empty one, so a null list adds no recipients of that kind
			// instead of failing here.
			return new Address[0];
		}
		Address[] result = new Address[addresses.length];
		for (int i = 0; i < addresses.length; i++) {
			// Entries are parsed one by one, in order; a single bad entry throws and abandons the
			// whole send.
			result[i] = new InternetAddress(addresses[i]);
		}
		return result;
	}

	/**
	 * 用户名/密码验证器
	 */
	private static class MailAuthenticator extends Authenticator {
		private final String userName;
		private final String password;

		MailAuthenticator(String userName, String password) {
			this.userName = userName;
			this.password = password;
		}

		@Override
		protected PasswordAuthentication getPasswordAuthentication() {
			// Hands back the stored credentials each time the session asks for them.
			return new PasswordAuthentication(userName, password);
		}
	}

	/**
	 * 发送邮件需要的信息
	 */
	public static class MultiMailSenderInfo {
		// 发送邮件的服务器的IP和端口
		private String mailServerHost;
		/**
		 * Used when setMailServerPort is never called.
		 */
		private String mailServerPort = "25";
		// 是否需要身份验证
		private boolean validate = false;
		// 登陆邮件发送服务器的用户名和密码
		private String userName;
		private String password;
		// 邮件发送者的地址
		private String fromAddress;
		// 邮件接收者的地址（SendMail 会设置，发送时以 receivers 为准）
		private String toAddress;
		// 邮件主题、文本内容
		private String subject;
		private String content;
		// 收件人、抄送人
		private String[] receivers;
		/**
		 * Both arrays may stay null; toAddresses treats that as no addresses.
		 */
		private String[] ccs;

		/**
		 * 获得邮件会话属性
		 */
		public Properties getProperties() {
			// A fresh Properties is built on each call, so setter changes reach only sessions
			// built afterwards.
			Properties p = new Properties();
			// Properties rejects null values, so host and port must be non-null here or this
			// throws NullPointerException.
			p.put("mail.smtp.host", this.mailServerHost);
			p.put("mail.smtp.port", this.mailServerPort);
			// Matches the validate flag, so the session requests authentication exactly when
			// sendTextMail supplies an authenticator.
			p.put("mail.smtp.auth", validate ? "true" : "false");
			return p;
		}

		public void setMailServerHost(String mailServerHost) {
			this.mailServerHost = mailServerHost;
		}

		public void setMailServerPort(String mailServerPort) {
			this.mailServerPort = mailServerPort;
		}

		public boolean isValidate() {
			return validate;
		}

		public void setValidate(boolean validate) {
			this.validate = validate;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public String getFromAddress() {
			return fromAddress;
		}

		public void setFromAddress(String fromAddress) {
			this.fromAddress = fromAddress;
		}

		public void setToAddress(String toAddress) {
			this.toAddress = toAddress;
		}

		public String getSubject() {
			return subject;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String[] getReceivers() {
			return receivers;
		}

		public void setReceivers(String[] receivers) {
			this.receivers = receivers;
		}

		public String[] getCcs() {
			return ccs;
		}

		public void setCcs(String[] ccs) {
			this.ccs = ccs;
		}
	}
}
