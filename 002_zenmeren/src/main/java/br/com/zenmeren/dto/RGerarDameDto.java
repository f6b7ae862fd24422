/*
 * Plain holder for one report request. Its bean, tme, nProt, dhProt, custom and mensagemFisco
 * match the arguments of RGerarDame's six-argument preencherBean hook. It also carries a QR code
 * string and a cancellation flag. Holds no logic: every accessor reads or writes its field
 * directly.
 */
package br.com.zenmeren.dto;

import br.com.zenmeren.dame.IRDameBean;

import java.util.Date;

import org.apache.xmlbeans.XmlObject;

public class RGerarDameDto {

	private IRDameBean bean;
	/**
	 * Typed as the XmlBeans root XmlObject, so any XML document type fits here.
	 */
	private XmlObject tme;
	private Long nProt;
	private Date dhProt;
	private String custom;
	private String qrCode;
	private String mensagemFisco;
	/**
	 * Boxed Boolean, so null stays distinct from false for callers that read it.
	 */
	private Boolean statusCancelado;

	public IRDameBean getBean() {
		return bean;
	}

	public void setBean(IRDameBean bean) {
		this.bean = bean;
	}

	public XmlObject getTme() {
		return tme;
	}

	public void setTme(XmlObject tme) {
		this.tme = tme;
	}

	public Long getnProt() {
		return nProt;
	}

	public void setnProt(Long nProt) {
		this.nProt = nProt;
	}

	public Date getDhProt() {
		return dhProt;
	}

	public void setDhProt(Date dhProt) {
		this.dhProt = dhProt;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public String getMensagemFisco() {
		return mensagemFisco;
	}

	public void setMensagemFisco(String mensagemFisco) {
		this.mensagemFisco = mensagemFisco;
	}

	public Boolean getStatusCancelado() {
		return statusCancelado;
	}

	public void setStatusCancelado(Boolean statusCancelado) {
		this.statusCancelado = statusCancelado;
	}
}
