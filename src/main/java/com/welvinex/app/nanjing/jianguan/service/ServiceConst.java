/*
 * Holds the mail settings used to send exception reports: server, port, login, sender, receivers
 * and two subject titles. Every field is public, static and non-final, so any code can change it
 * at run time. MailFromAddress copies MailUserName once, when the class is initialized, so later
 * changes to MailUserName don't reach it.
 */
package com.welvinex.app.nanjing.jianguan.service;

public class ServiceConst {
/***********************邮件发送相关**********************/
    /*Exception 邮件标题*/
    public static String MailExceptionTitle = "===索票索证App（南京）|自动捕获异常===";
    public static String MailExceptionTitle2 = "===索票索证App（南京）|手动捕获异常===";
    /*需要邮件发生错误信息的异常包名（一级）*/
    public static String MailExceptionPck = "com";
    /*TAG*/
    public static String MailTag = "SendMail";
    /*发送邮件的服务器地址*/
    public static String MailServerHost = "smtp.163.com";
    /*发送邮件的服务器的端口*/
    public static String MailServerPort = "25";
    /*用户名*/
    public static String MailUserName = "sender@mail.example";
    /*密码*/
  	public static String MailPassword = "YOUR_MAIL_PASSWORD";
  	/*发件人邮箱*/
  	public static String MailFromAddress = MailUserName;
  	/*收件人邮箱*/
  	public static String MailToAddress = "recipient@company.example";
  	/*接收BUG邮箱*/
  	public static String MailReceiver1 = "bugs@mail.example";

  	/**
  	 * Replaces both titles in one call, storing each value exactly as given.
  	 */
  	public static void setMailTitle(String title,String title2) {
  		ServiceConst.MailExceptionTitle = title;
  		ServiceConst.MailExceptionTitle2 = title2;
	}
}
