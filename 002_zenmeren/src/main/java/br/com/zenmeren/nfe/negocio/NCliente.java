/*
 * Business rules for ECliente records, built as overrides of the ObjetoNegocio hooks. Validation
 * and pre-steps strip CPF/CNPJ formatting and set a generated password, the inactive flag and an
 * activation key made of 50 generated characters plus the object's hash code. Post-inclusion and
 * password reset send an HTML activation e-mail through a lazily created static MailManager in
 * asynchronous-queue mode. Listings delegate to the DaoService, optionally limited to clients
 * linked to filiais the logged user can access. getEmailsClientes resolves recipient addresses for
 * a CNPJ from the client or from its matching unit.
 */
package br.com.zenmeren.nfe.negocio;

import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.nfe.MEConfig;
import br.com.zenmeren.nfe.entidade.ECliente;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.nfe.entidade.EParametrosCliente;
import br.com.zenmeren.nfe.entidade.EUnidadeCliente;
import br.com.zenmeren.nfe.entidade.EUsuario;
import br.com.zenmeren.nfe.util.ContextoME;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.Utilitaria;
import br.com.zenmeren.util.config.Config;
import br.com.zenmeren.util.config.ConfigPool;
import br.com.zenmeren.util.email.IEmail;
import br.com.zenmeren.util.email.IEmailAdapter;
import br.com.zenmeren.util.email.MailManager;
import br.com.zenmeren.util.email.OrigemEnvioEmail;
import br.com.zenmeren.util.enuns.ModoEnvioEmail;
import br.com.zenmeren.util.exception.ValidacaoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.utils.core.listagem.ValueList;
import org.utils.core.listagem.ValueListInfo;

public class NCliente extends ObjetoNegocio<ECliente> {
	private static Logger log = Logger.getLogger(NCliente.class);

	private static final long serialVersionUID = -329069829434823202L;

	public static NCliente getInstance() {
		return FactoryUtil.getFactory().get(NCliente.class);
	}

	@Override
	protected void validarInclusao(ECliente cliente) throws ValidacaoException {
		// Uniqueness is checked on the base number after UCpfCnpj.getNoMask, the same form
		// retiraFormatacao stores.
		ECliente clienteTemp = consultaPorCNPJ_CPF(new UCpfCnpj(cliente.getCpfCnpjBase()));
		if (clienteTemp != null)
			throw new ValidacaoException("oobj.painel.cliente.cnpj.unidade.jaexiste");

		// Besides checking, this method changes the client: formatting is stripped and credentials
		// are set here, and antesInclusao repeats the same password, active and key assignments.
		retiraFormatacao(cliente);

		cliente.setSenha(Utilitaria.gerarSenha());
		cliente.setAtivo(false);
		cliente.setDesativarEmailConvitePortal(false);
		// The key is 50 generated characters followed by the decimal hashCode: a hash of 12345
		// appends "12345", and a negative hash appends a leading minus sign.
		cliente.setChaveAtivacao(GeraChaveAcesso.gerar(50) + cliente.hashCode());
	}

	public ECliente consultaPorCNPJ_CPF(UCpfCnpj cpfCnpj) {
		// This is a lookup by example: an otherwise empty ECliente carries only the unmasked base
		// number, and callers treat a null result as no match.
		ECliente clienteTemp = new ECliente();
		clienteTemp.setCpfCnpjBase(cpfCnpj.getNoMask());
		clienteTemp = getDaoService().consultarObjeto(clienteTemp);
		return clienteTemp;
	}

	@Override
	protected void antesInclusao(ECliente cliente) {

		// Unlike validarInclusao, this does no duplicate check and leaves
		// desativarEmailConvitePortal untouched.
		retiraFormatacao(cliente);

		cliente.setSenha(Utilitaria.gerarSenha());
		cliente.setAtivo(false);
		cliente.setChaveAtivacao(GeraChaveAcesso.gerar(50) + cliente.hashCode());
	}

	private void retiraFormatacao(ECliente cliente) {
		// The base number goes through UCpfCnpj.getNoMask. Unit CNPJs lose dots, hyphens, slashes
		// and spaces by regex, so "12.345.678/0001-90" becomes "12345678000190".
		cliente.setCpfCnpjBase(new UCpfCnpj(cliente.getCpfCnpjBase()).getNoMask());
		if (cliente.getUnidades() != null && cliente.getUnidades().size() > 0) {
			for (EUnidadeCliente unidadeCliente : cliente.getUnidades())
				unidadeCliente.setCnpjUnidade(unidadeCliente.getCnpjUnidade().replaceAll("[\\.\\-/ ]", ""));
		}
	}

	@Override
	protected void depoisInclusao(ECliente cliente) {
		// When the portal flag is off, no e-mail is sent and inclusion ends here without error.
		if (!MEConfig._getInstance().getBoolean(MEConfig.ME_KEYS.PORTAL_ATIVO))
			return;

		Config config = ConfigPool.getConfig("email");
		try {
			IEmailAdapter iemail = new IEmailAdapter();
			iemail.setAssunto(config.getProperty("mail.gera.senha.subject"));
			iemail.setTo(new String[] { cliente.getEmailAdministrativo() });
			iemail.setTipo(IEmail.TipoEmail.HTML);
			iemail.setOrigemEnvio(OrigemEnvioEmail.PAINEL);
			iemail.addParam("nomeDestinatario", cliente.getRazaoSocial());
			iemail.addParam("cnpjDestinatario", cliente.getCpfCnpjBase());
			iemail.setIsAutomatico(false);

			Map<String, Object> params = new HashMap<String, Object>();
			// The template receives the configured server address as "servidor", alongside the
			// client object and the recipient params set above.
			params.put("servidor", MEConfig._getInstance().getString(MEConfig.ME_KEYS.ENDERECO_SERVIDOR));
			// This is logged before sending, so the message appears even when the send then fails.
			log.debug("E-mail de inclusao de cadastro enviado para: " + cliente.getEmailAdministrativo());
			getMailManager().enviarEmail(iemail, "ativacaoCliente.vm", cliente, params);
		} catch (Exception e) {
			// Any failure, including a config or mail error, surfaces as an unchecked
			// RuntimeException carrying only the localized message, without the original exception
			// as cause.
			throw new RuntimeException(getMessages().getProperty("oobj.nfe.cliente.email.nao.enviado"));
		}
	}

	@Override
	protected void validarAlteracao(ECliente cliente) throws ValidacaoException {
		// The stored record is loaded by id alone. A missing record blocks the change, and a
		// different unmasked base CPF/CNPJ is rejected, so the base number cannot change after
		// inclusion.
		ECliente clienteTemp = new ECliente();
		clienteTemp.setId(cliente.getId());
		clienteTemp = getDaoService().consultarObjeto(clienteTemp);
		if (clienteTemp != null) {
			if (!new UCpfCnpj(cliente.getCpfCnpjBase()).getNoMask().equals(new UCpfCnpj(clienteTemp.getCpfCnpjBase()).getNoMask()))
				throw new ValidacaoException("oobj.painel.cliente.cnpj.nao.altera");
		} else
			throw new ValidacaoException("oobj.painel.cliente.alteracao.impossivel");
	}

	private void resetarSenha(ECliente cliente, String enderecoServidor) throws ValidacaoException {
		// The 6-character password, the new key and the inactive flag are persisted through
		// alterar(cliente, true) before any mail work, so a later send failure still leaves the
		// reset stored.
		cliente.setSenha(GeraChaveAcesso.gerar(6));
		cliente.setChaveAtivacao(GeraChaveAcesso.gerar(50) + cliente.hashCode());
		cliente.setAtivo(false);
		alterar(cliente, true);

		Config config = ConfigPool.getConfig("email");
		try {
			IEmailAdapter iemail = new IEmailAdapter();
			iemail.setAssunto(config.getProperty("mail.reset.senha.subject"));
			iemail.setTo(new String[] { cliente.getEmailAdministrativo() });
			iemail.setTipo(IEmail.TipoEmail.HTML);
			iemail.setOrigemEnvio(OrigemEnvioEmail.PAINEL);
			iemail.addParam("nomeDestinatario", cliente.getRazaoSocial());
			iemail.addParam("cnpjDestinatario", cliente.getCpfCnpjBase());
			iemail.setIsAutomatico(false);

			Map<String, Object> params = new HashMap<String, Object>();
			// This uses the caller-supplied server address; the public overload reads it from
			// MEConfig.
			params.put("servidor", enderecoServidor);

			getMailManager().enviarEmail(iemail, "ativacaoCliente.vm", cliente, params);
		} catch (Exception e) {
			// Mail failures become a checked ValidacaoException that keeps both the cause and its
			// message.
			throw new ValidacaoException("E-mail de reset nao enviado:" + e.getMessage(), e);
		}
	}

	public void resetarSenha(ECliente cliente) throws ValidacaoException {
		resetarSenha(cliente, MEConfig._getInstance().getString(MEConfig.ME_KEYS.ENDERECO_SERVIDOR));
	}

	/**
	 * Sends a fixed-subject HTML reminder through relembrarSenha.vm with ambiente, ip and host as
	 * params. No origin or automatic flag is set and no password changes. Failures become a
	 * ValidacaoException with a localized message and no cause.
	 */
	public void relembrarSenha(ECliente cliente, String ambiente, String ip, String host) throws ValidacaoException {
		try {
			IEmailAdapter iemail = new IEmailAdapter();
			iemail.setAssunto("Lembrar Senha de cliente");
			iemail.setTo(new String[] { cliente.getEmailAdministrativo() });
			iemail.setTipo(IEmail.TipoEmail.HTML);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("ambiente", ambiente);
			params.put("ip", ip);
			params.put("host", host);
			getMailManager().enviarEmail(iemail, "relembrarSenha.vm", cliente, params);
		} catch (Exception e) {
			throw new ValidacaoException(getMessages().getProperty("oobj.nfe.msg.email.nao.enviado"));
		}
	}

	@Override
	protected void antesAlteracao(ECliente cliente) {
		retiraFormatacao(cliente);
	}

	public ValueList<ECliente> listarClientes(ECliente cliente, ValueListInfo valueListInfo) {
		return getDaoService().listar(cliente, valueListInfo, true);
	}

	/**
	 * Non-admin users see only clients whose EParametrosCliente points to a filial they can
	 * access, matched by unmasked CNPJ; without an accessible filial the listing is empty.
	 */
	public ValueList<ECliente> listarClientes(ECliente cliente, ValueListInfo valueListInfo, EUsuario usuarioLogado) {
		StringBuilder jpql = new StringBuilder();
		Map<String, Object> params = new HashMap<String, Object>();
		// Admins get an empty fragment, so their listing has no access restriction.
		if (!usuarioLogado.isAdmin()) {
			List<EFilial> filiaisComAcesso = usuarioLogado.getFiliaisComAcesso();
			// With no accessible filial the list stays "''", which matches no filial.
			StringBuilder builder = new StringBuilder("''");

			if (filiaisComAcesso != null && !filiaisComAcesso.isEmpty()) {
				builder = new StringBuilder();
				for (EFilial filial : filiaisComAcesso) {
					builder.append("'").append(filial.getCnpj().getNoMask()).append("',");
				}
				// Drops the trailing comma: for CNPJs 111 and 222 the text goes from
				// "'111','222'," to "'111','222'".
				builder = new StringBuilder(builder.toString().subSequence(0, builder.toString().length() - 1));
			}

			// Keeps clients whose id appears in an EParametrosCliente row whose filial cnpjString
			// is in the list. The CNPJs are inlined as literals, so params stays empty.
			jpql.append(" and bean.id in (");
			jpql.append(" select bean2.cliente.id from ").append(EParametrosCliente.class.getName()).append(" bean2");
			jpql.append(" where bean2.filial.cnpjString in (").append(builder.toString()).append("))");
		}
		return getDaoService().listar(cliente, valueListInfo, jpql.toString(), params, false);
	}

	/**
	 * Shared by every NCliente instance; null until the first e-mail is sent.
	 */
	private static MailManager mailManager;

	/**
	 * Synchronized so that concurrent first calls borrow a single MailManager from ContextoME and
	 * set its asynchronous queue mode once.
	 */
	private static synchronized MailManager getMailManager() {
		if (mailManager == null) {
			mailManager = ContextoME.borrowMailManager();
			mailManager.setModoEnvioEmail(ModoEnvioEmail.ASSINCRONO_FILA);
		}
		return mailManager;
	}

	public List<String> getEmailsClientes(UCpfCnpj cnpj) {
		ArrayList<String> emailsList = new ArrayList<String>();
		ECliente destinatario = new ECliente();
		// The client is found by the base part of the CNPJ, but units are matched on the full
		// unmasked CNPJ. The list stays empty when no client matches or its active flag is false
		// or null.
		destinatario.setCpfCnpjBase(cnpj.getCnpjBase().getNoMask());
		destinatario = getDaoService().consultarObjeto(destinatario);
		if (destinatario != null && BooleanUtils.isTrue(destinatario.getAtivo())) {
			List<EUnidadeCliente> unidades = destinatario.getUnidades();
			// Clients with units contribute only the matching units' principal and copy addresses.
			// If no unit matches, the list stays empty and the administrative address is not used.
			if (unidades != null && unidades.size() > 0) {
				for (EUnidadeCliente un : unidades) {
					if (cnpj.getNoMask().equals(un.getCnpjUnidade())) {
						emailsList.add(un.getEmailPrincipal());
						String copias = un.getEmailsCopias();
						// checa se existe emails em cópia, como os emaiils em copias vem em uma linha só ,
						// separados por vírgula, precisa fazer o split
						if (StringUtils.isNotBlank(copias)) {
							String[] split = copias.split("[ \r\n]*,[ \r\n]*");
							emailsList.addAll(Arrays.asList(split));
						}

					}
				}
			} else {
				// Clients without units use the administrative address plus the client-level copy
				// list.
				emailsList.add(destinatario.getEmailAdministrativo());
				String copias = destinatario.getEmailsCopias();
				// checa se existe emails em cópia, como os emaiils em copias vem em uma linha só,
				// separados por vírgula, precisa fazer o split
				if (StringUtils.isNotBlank(copias)) {
					String[] split = copias.split("[ \r\n]*,[ \r\n]*");
					emailsList.addAll(Arrays.asList(split));
				}
			}
		}
		return emailsList;
	}
}
