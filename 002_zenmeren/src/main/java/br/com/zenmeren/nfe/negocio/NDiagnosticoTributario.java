/*
 * Checks whether the tax-diagnosis option is on for a company. A native SQL query joins
 * NFE_EMPRESA to its CONTA row and selects a constant when CNPJ_BASE matches and
 * DIAGNOSTICO_TRIBUTARIO_ATIVO is true. The DaoService is built in the private constructor over a
 * JSE JPA DAO, and instances come from FactoryUtil.
 */
package br.com.zenmeren.nfe.negocio;

import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.util.UCpfCnpj;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.utils.core.dao.DaoService;
import org.utils.core.dao.DaoServiceImpl;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

public class NDiagnosticoTributario implements Serializable {

    private static final long serialVersionUID = 1L;

    private DaoService daoService;

    private NDiagnosticoTributario() {
        JpaDaoImplJse jpaDaoImplJse = FactoryUtil.getFactory().create(JpaDaoImplJse.class);
        daoService = FactoryUtil.getFactory().create(DaoServiceImpl.class, jpaDaoImplJse);
    }

    public static NDiagnosticoTributario getInstance() {
        return FactoryUtil.getFactory().get(NDiagnosticoTributario.class);
    }

    public boolean isDiagnosticoTributarioAtivo(String cnpjBase) {
        StringBuilder query = new StringBuilder();
        query.append(" SELECT ");
        query.append("     1 ");
        query.append(" FROM ");
        query.append("     NFE_EMPRESA e ");
        query.append(" INNER JOIN ");
        query.append("     CONTA c ");
        query.append(" ON ");
        query.append("     e.CONTA_EMPRESA = c.ID_CONTA ");
        query.append(" WHERE ");
        query.append("     e.CNPJ_BASE = :cnpjBase ");
        query.append(" AND c.DIAGNOSTICO_TRIBUTARIO_ATIVO = :diagnosticoAtivo ");

        Map<String, Object> parametros = new HashMap<String, Object>();
        // The argument is passed through UCpfCnpj.getCnpjBaseString before it is bound as
        // :cnpjBase.
        parametros.put("cnpjBase", UCpfCnpj.getCnpjBaseString(cnpjBase));
        parametros.put("diagnosticoAtivo", Boolean.TRUE);

        List<?> diagnosticoAtivo = daoService.executeNativeQuery(query.toString(), parametros);
        // Any returned row means active. No row, whether for an unknown company or a disabled
        // flag, yields false.
        return CollectionUtils.isNotEmpty(diagnosticoAtivo);
    }
}
