/*
 * Read-only settings for monitoring an IMAP mailbox: an on/off switch, limits and schedule,
 * notification address, and connection details. Every value is a wrapper type or a String, so each
 * can be null.
 */
package br.com.zenmeren.nfe.entidade;

public interface MonitorContaIMAPParametro {
	Boolean getAtivaMonitoramento();

	Integer getMonitoramentoPercentualMaximo();

	String getMonitoramentoMailNotificacao();

	Integer getMonitoramentoHoraExec();

	Integer getMonitoramentoDiasSeguranca();

	Boolean getMonitoramentoUsaSSL();

	String getMonitoramentoUsuario();

	String getMonitoramentoSenha();

	String getMonitoramentoServidor();

	Integer getMonitoramentoPort();
}
