/*
 * Chooses the SMTP settings an email adapter uses for a company: the company's own server, a
 * linked SMTP account, or neither. Entry points take either a base CNPJ, which is resolved to a
 * company first, or the company itself, and both end in atribuirSimpleMailDaEmpresaOuConta.
 * Entities loaded here are refreshed through the current entity manager before their fields are
 * read. A separate factory builds a MailManager from the global email configuration keys.
 */
package br.com.zenmeren.commons.util;

import br.com.zenmeren.nfe.EmpresaConfig;
import br.com.zenmeren.nfe.MEConfig;
import br.com.zenmeren.nfe.entidade.ContaSmtp;
import br.com.zenmeren.nfe.entidade.EEmpresa;
import br.com.zenmeren.nfe.entidade.EParametrosEmpresa;
import br.com.zenmeren.nfe.negocio.NConta;
import br.com.zenmeren.nfe.negocio.NEmpresa;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.email.IEmailAdapter;
import br.com.zenmeren.util.email.MailManager;
import br.com.zenmeren.util.email.SimpleMail;
import br.com.zenmeren.util.exception.NaoEncontradoException;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.log4j.Logger;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;
import org.utils.core.domain.base.TransferObject;

/**
 *
 * Classe utilitaria que dado um cnpj base ou uma instancia de empresa irá determinar o email smtp que deve ser carregado.
 *
 *
 */
public class DeterminadorSmtp {

    private static final Logger LOGGER = Logger.getLogger(DeterminadorSmtp.class);

    private DeterminadorSmtp() {
    }

    /**
     * Company settings win: when they qualify, the account SMTP is still attached through
     * setSimpleMailConta. The account is used alone only without company settings. empresa must be
     * non-null, since its id is read before any check.
     */
    public static void atribuirSimpleMailDaEmpresaOuConta( IEmailAdapter iemail, EEmpresa empresa ) {
        ContaSmtp contaSmtp = buscarContaSmtp(empresa);
        EParametrosEmpresa parametrosEmpresa = empresa.getParametros();
        if(isEmpresaComSmtpEspecifico(parametrosEmpresa)) {
            LOGGER.debug("Configurando SMTP da empresa");
            // getTlsSslStarttlsSmtp must be non-null here, because its three flags are read
            // without a check.
            SimpleMail sm = new SimpleMail( parametrosEmpresa.getServidorSmtp(), parametrosEmpresa.getRemetenteSmtp(), parametrosEmpresa.getUsuarioSmtp(), parametrosEmpresa.getSenhaSmtp(), parametrosEmpresa.getPortaSmtp(), parametrosEmpresa.getTlsSslStarttlsSmtp().isSSL(), parametrosEmpresa.getTlsSslStarttlsSmtp().isTLS(), parametrosEmpresa.getTlsSslStarttlsSmtp().isStartTls() );
            iemail.setSimpleMail(sm);
            if (isContaComSmtpEspecifico(contaSmtp)) {
                iemail.setSimpleMailConta(criarSimpleMailConta(contaSmtp));
            }
        } else if (isContaComSmtpEspecifico(contaSmtp)) {
            LOGGER.debug("Configurando SMTP da conta");
            iemail.setSimpleMailConta(criarSimpleMailConta(contaSmtp));
        } else {
            // Neither source qualifies, so SimpleMail is set to null and no account SMTP is set.
            LOGGER.debug("Configurando SMTP padrão");
            iemail.setSimpleMail(null);
        }
    }

    /**
     * Port and flags are parsed from configuration strings, so a non-numeric port throws
     * NumberFormatException. STARTTLS comes from the EmpresaConfig key set rather than ME_KEYS.
     */
    public static MailManager criarMailManagerComSimpleMailPadrao() {
        SimpleMail sm =
                new SimpleMail(
                        MEConfig.ME_KEYS.EMAIL_HOST.getValor(),
                        MEConfig.ME_KEYS.EMAIL_REMETENTE.getValor(),
                        MEConfig.ME_KEYS.EMAIL_USERNAME.getValor(),
                        MEConfig.ME_KEYS.EMAIL_PASSWORD.getValor(),
                        Integer.parseInt(MEConfig.ME_KEYS.EMAIL_PORTA.getValor()),
                        Boolean.parseBoolean(MEConfig.ME_KEYS.EMAIL_USAR_SSL.getValor()),
                        Boolean.parseBoolean(MEConfig.ME_KEYS.EMAIL_USAR_TLS.getValor()),
                        Boolean.parseBoolean(MEConfig.getInstance().getString(EmpresaConfig.EMPRESA_KEYS.EMAIL_USAR_STARTTLS)));
        MailManager mailManager = new MailManager( sm );
        // Whether this default is used after a specific SMTP fails comes from a configuration
        // flag.
        mailManager.setEnviarSimpleMailPadraoSeFalhar( MEConfig.getInstance().getBoolean(MEConfig.ME_KEYS.EMAIL_ENVIAR_SMTP_PADRAO_SE_ESPECIFICO_FALHAR) );
        return mailManager;
    }

    /**
     * define qual SimpleMail será utilizado no envio baseado na empresa e conta.
     * @param cnpjBase
     * @param iemail
     */
    public static void buscarEmpresaEDefinirSimpleMail( UCpfCnpj cnpjBase, IEmailAdapter iemail ) {
        try {
            EEmpresa empresa = buscarEmpresa( cnpjBase );
            atribuirSimpleMailDaEmpresaOuConta( iemail, empresa );
        } catch (NaoEncontradoException e) {
            LOGGER.error("Nao foi possivel encontrar a empresa pelo cnpj base [CNPJ_BASE: "+cnpjBase+"]",e);
        }
    }

    /**
     * define qual SimpleMail será utilizado no envio baseado na empresa e conta.
     * @param empresa
     * @param iemail
     */
    public static void buscarEmpresaEDefinirSimpleMail( EEmpresa empresa, IEmailAdapter iemail ) {
        	atribuirSimpleMailDaEmpresaOuConta( iemail, empresa );
    }

    /**
     * Unlike the company path, the account's own fallback flag is passed as a ninth argument.
     */
    private static SimpleMail criarSimpleMailConta(ContaSmtp contaSmtp) {
        return new SimpleMail( contaSmtp.getServidorSmtp(), contaSmtp.getRemetenteSmtp(), contaSmtp.getUsuarioSmtp(), contaSmtp.getSenhaSmtp(), contaSmtp.getPortaSmtp(), contaSmtp.getProtocolo().isSSL(), contaSmtp.getProtocolo().isTLS(), contaSmtp.getProtocolo().isStartTls(), contaSmtp.getUtilizarSmtpContaSeEspecificoFalhar());
    }

    /**
     * Both conditions are needed: the specific-sender flag must be true, with null counting as
     * false, and a server must be set.
     */
    private static boolean isEmpresaComSmtpEspecifico(EParametrosEmpresa parametrosEmpresa) {
        if(BooleanUtils.isTrue(parametrosEmpresa.getRemetenteEspecifico())
                &&
                parametrosEmpresa.getServidorSmtp()!=null) {
            return true;
        }
        return false;
    }

    private static boolean isContaComSmtpEspecifico(ContaSmtp contaSmtp) {
        // A null account, or a flag that is null or false, means no account SMTP.
        if( contaSmtp!=null && BooleanUtils.isTrue(contaSmtp.getRemetenteEspecifico())) {
            return true;
        }
        return false;
    }

    public static EEmpresa buscarEmpresa( UCpfCnpj cnpjBase ) throws NaoEncontradoException {
        EEmpresa empresa = NEmpresa.getInstance().consultar( cnpjBase );
				// The refresh reloads the company so that its SMTP parameters come from the
				// database.
				if (empresa != null) refresh(empresa);
        return empresa;
    }

    public static ContaSmtp buscarContaSmtp( EEmpresa empresa ) {
        // May return null when the company has no SMTP account; callers test that through
        // isContaComSmtpEspecifico.
        ContaSmtp contaSmtp = NConta.getInstance().getContaSmtpByIdEmpresa(empresa.getId());
				if (contaSmtp != null) refresh(contaSmtp);
        return contaSmtp;
    }

    /**
     * Only TransferObject instances are refreshed; any other object passes through with no effect.
     */
    private static void refresh( Object entidade ) {
    	//first level cache problem, clean up cache...
    	if (entidade instanceof TransferObject) {
    		JpaDaoImplJse.openCurrentEntityManager().refresh(entidade);
    	}
    }

}
