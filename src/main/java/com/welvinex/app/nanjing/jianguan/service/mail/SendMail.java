/*
 * Sends one exception report by email on a background thread; call execute with the report text as
 * the first argument. doInBackground builds a body of the app version plus empty user-name and
 * phone lines and appends that text. It then fills a MultiMailSenderInfo from the current
 * ServiceConst values and hands it to MultiMailsender.sendTextMail.
 */
package com.welvinex.app.nanjing.jianguan.service.mail;

import android.content.Context;
import android.os.AsyncTask;

import com.welvinex.app.nanjing.jianguan.service.ServiceConst;
import com.welvinex.app.nanjing.jianguan.utils.AppUtil;

/**
 * 描述：发送邮件（异步）
 */
public class SendMail extends AsyncTask<String, Void, Void> {

	private Context context;
	
	public SendMail(Context context){
		this.context = context;
	}
	
	@Override
	protected Void doInBackground(String... param) {
		StringBuffer buf = new StringBuffer();
		
		buf.append("版本号："+AppUtil.getVersionName(context));
		buf.append("\n");
		buf.append("用户名：");
		buf.append("\n");
		buf.append("手机号：");
		buf.append("\n");
		
		MultiMailsender.MultiMailSenderInfo mailInfo = new MultiMailsender.MultiMailSenderInfo();
		mailInfo.setMailServerHost(ServiceConst.MailServerHost);
		mailInfo.setMailServerPort(ServiceConst.MailServerPort);
		mailInfo.setValidate(true);
		mailInfo.setUserName(ServiceConst.MailUserName);
		mailInfo.setPassword(ServiceConst.MailPassword);// 您的邮箱密码
		mailInfo.setFromAddress(ServiceConst.MailFromAddress);
		mailInfo.setToAddress(ServiceConst.MailToAddress);
		mailInfo.setSubject("【索证索票App异常】");
		// At least one string must be passed to execute; with none, param[0] throws.
		mailInfo.setContent(buf.toString() + param[0]);

		// 设置发送的目标邮箱
		String[] receiver = {ServiceConst.MailReceiver1};
		// The same one-address array also serves as the CC list.
		String[] ccs = receiver;
		mailInfo.setReceivers(receiver);
		mailInfo.setCcs(ccs);
		// 这个类主要来发送邮件
		MultiMailsender mailSender = new MultiMailsender();
		mailSender.sendTextMail(mailInfo);// 发送文体格式
		
		return null;
	}

}
