/*
 * Reads a company's SMTP account settings through a native SQL join from nfe_empresa to conta. Its
 * own DaoService is built over a JSE JPA DAO in the private constructor, and instances come from
 * FactoryUtil. getContaSmtpByIdEmpresa runs the query and converterResultado maps the first row
 * into a ContaSmtp. The result is null when there is no row or when the account's rem_especifico
 * column is not true.
 */
package br.com.zenmeren.nfe.negocio;

import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.me.SecurityType;
import br.com.zenmeren.nfe.entidade.ContaSmtp;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.BooleanUtils;
import org.utils.core.dao.DaoService;
import org.utils.core.dao.DaoServiceImpl;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

public class NConta implements Serializable {

    private static final long serialVersionUID = 1L;

    private DaoService daoService;

    private NConta() {
        JpaDaoImplJse jpaDaoImplJse = FactoryUtil.getFactory().create(JpaDaoImplJse.class);
        daoService = FactoryUtil.getFactory().create(DaoServiceImpl.class, jpaDaoImplJse);
    }

    public static NConta getInstance() {
        return FactoryUtil.getFactory().get(NConta.class);
    }

    public ContaSmtp getContaSmtpByIdEmpresa(Long idEmpresa) {
        Map<String, Object> parametros = new HashMap<String, Object>();
        parametros.put("idEmpresa", idEmpresa);
        List<?> results = daoService.executeNativeQuery("SELECT c.rem_especifico, c.smtp_serv, c.smtp_porta, c.smtp_usuario,"
                + " c.smtp_senha, c.smtp_remetente,c.smtp_protocolo, c.smtp_conta_se_espc_falhar FROM conta c INNER JOIN nfe_empresa e"
                + " ON e.conta_empresa = c.id_conta WHERE e.id_empresa =:idEmpresa", parametros);
        return results.isEmpty() ? null : this.converterResultado(results);
    }

    private ContaSmtp converterResultado(List<?> results) {
        ContaSmtp contaSmtp = new ContaSmtp();
        // Only the first row is read, and its columns are positional in the SELECT order.
        Object[] result = (Object[]) results.get(0);
        // rem_especifico gates the mapping: its text must parse as true, so a false or null value
        // (read as "null") returns null.
        if (!Boolean.valueOf(String.valueOf(result[0]))) {
            return null;
        }
        contaSmtp.setRemetenteEspecifico(BooleanUtils.toBoolean(String.valueOf(result[0])));
        contaSmtp.setServidorSmtp((String) result[1]);
        // This cast requires smtp_porta to come back as an Integer.
        contaSmtp.setPortaSmtp((Integer) result[2]);
        contaSmtp.setUsuarioSmtp((String) result[3]);
        contaSmtp.setSenhaSmtp((String) result[4]);
        contaSmtp.setRemetenteSmtp((String) result[5]);
        // protocolo must hold the exact name of a SecurityType constant, because valueOf throws on
        // any other text.
        contaSmtp.setProtocolo(SecurityType.valueOf((String) result[6]));
        contaSmtp.setUtilizarSmtpContaSeEspecificoFalhar(BooleanUtils.toBoolean(String.valueOf(result[7])));
        return contaSmtp;
    }
}
