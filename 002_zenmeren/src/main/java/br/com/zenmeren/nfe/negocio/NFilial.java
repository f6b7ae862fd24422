/*
 * Business rules for EFilial records: lookups by example, listings filtered by user access,
 * company and UF, CNPJ uniqueness checks as ObjetoNegocio validation overrides, and retrieval of
 * user-filial-role links. The current methods use the inherited DaoService. The deprecated
 * listings use a PEmpresa built in the constructor from an optional Transacao.
 */
package br.com.zenmeren.nfe.negocio;

import br.com.zenmeren.nfe.entidade.EEmpresa;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.nfe.entidade.EFilialPapel;
import br.com.zenmeren.nfe.entidade.EUsuario;
import br.com.zenmeren.nfe.entidade.EUsuarioFilialPapel;
import br.com.zenmeren.nfe.negocio.exception.CnpjJaCadastradoException;
import br.com.zenmeren.nfe.persistencia.PEmpresa;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;
import br.com.zenmeren.util.exception.ConsultarException;
import br.com.zenmeren.util.exception.NaoEncontradoException;

import gov.sefaz.persistencia.Transacao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.NotImplementedException;
import org.apache.log4j.Logger;
import org.utils.core.listagem.ValueList;
import org.utils.core.listagem.ValueListInfo;

public class NFilial extends ObjetoNegocio<EFilial> {
    private static final long serialVersionUID = -8150498425304097842L;
    protected static Logger log = Logger.getLogger(NFilial.class);
    /**
     * Used only by the two deprecated listarFiliais overloads.
     */
    private PEmpresa pfilial;

    public NFilial() {
        // Passes a null Transacao to the deprecated constructor, so pfilial is created for every
        // instance.
        this(null);
    }

    @Deprecated
    public NFilial(Transacao transacao) {
        pfilial = new PEmpresa(transacao);
    }

    /**
     * Faz o macth dos dados.
     *
     * @param filialFiltro
     * @return
     */
    public EFilial consultar(EFilial filialFiltro) {
        return getDaoService().consultar(filialFiltro);
    }

    public EFilial consultarObjeto(EFilial filialFiltro) {
        return getDaoService().consultarObjeto(filialFiltro);
    }

    /**
     * Metodo através do cnpj
     *
     * @param cnpj
     * @return
     * @throws ConsultarException
     * @throws NaoEncontradoException
     * @deprecated Utilizar o metodo {@link NFilial#consultar(EFilial)}
     */
    @Deprecated
    public EFilial consultarFilial(String cnpj) throws ConsultarException, NaoEncontradoException {
        throw new NotImplementedException("Deprecated method");
    }

    /**
     * @deprecated Utilizar o metodo {@link NFilial#listarFiliais(EUsuario, EEmpresa, EFilial, UF, ValueListInfo)}
     * @return
     * @throws ConsultarException
     * @throws NaoEncontradoException
     */
    @Deprecated
    public List<EFilialPapel> listarFiliais() throws ConsultarException, NaoEncontradoException {
        return pfilial.listarFiliais();
    }

    /**
     * @deprecated Utilizar o metodo {@link NFilial#listarFiliais(EUsuario, EEmpresa, EFilial, UF, ValueListInfo)}
     * @param eusuario
     * @return
     * @throws ConsultarException
     * @throws NaoEncontradoException
     */
    @Deprecated
    public List<EFilialPapel> listarFiliais(EUsuario eusuario) throws ConsultarException, NaoEncontradoException {
        return pfilial.listarFiliais(eusuario);
    }

    public ValueList<EFilial> listarFiliais(EUsuario usuario, EEmpresa empresa, EFilial filial, UF uf) {
        // A fresh ValueListInfo leaves paging at its defaults.
        return this.listarFiliais(usuario, empresa, filial, uf, new ValueListInfo());
    }

    public ValueList<EFilial> listarFiliais(EUsuario usuario, EEmpresa empresa, EFilial filial, UF uf, ValueListInfo valueListInfo) {
        StringBuilder sql = new StringBuilder();
        Map<String, Object> params = new HashMap<String, Object>();
        // A null user or an admin sees all filiais; other users see only filiais linked to their
        // login through EUsuarioFilialPapel.
        if (usuario != null && !usuario.isAdmin()) {
            sql.append("and bean.id in ");
            sql.append("(SELECT eufp.filial.id FROM EUsuarioFilialPapel eufp WHERE eufp.usuario.login = :usuario) ");
            params.put("usuario", usuario.getLogin());
        }
        // Each fragment begins with "and" and binds its own named parameter, so the three filters
        // combine in any subset.
        if (empresa != null) {
            sql.append("and bean.EEmpresa.id = :eEmpresa ");
            params.put("eEmpresa", empresa.getId());
        }
        if (uf != null) {
            sql.append("and bean.EMunicipio.ufString = :uf ");
            params.put("uf", uf.getSigla());
        }
        // A null example bean becomes an empty EFilial, so listar still receives a filter object.
        if (filial == null) {
            filial = new EFilial();
        }
        return getDaoService().listar(filial, valueListInfo, sql.toString(), params, false);
    }

    @Override
    protected void validarInclusao(EFilial filial) throws CnpjJaCadastradoException {
        this.validarFilial(filial);
    }

    @Override
    protected void validarAlteracao(EFilial filial) throws CnpjJaCadastradoException {
        // A filial may keep its own CNPJ. A record found by the unmasked CNPJ is an error only
        // when it is not equal to the filial being saved, as judged by EFilial.equals.
        EFilial filialTemp = new EFilial();
        filialTemp.setCnpjString(new UCpfCnpj(filial.getCnpjString()).getNoMask());
        filialTemp = getDaoService().consultarObjeto(filialTemp, true);
        if (filialTemp != null) {
            if (!filialTemp.equals(filial)) {
                throw new CnpjJaCadastradoException(filial.getCnpjString());
            }
        }
    }

    private void validarFilial(EFilial filial) throws CnpjJaCadastradoException {
        EFilial filialTemp = new EFilial();
        filialTemp.setCnpjString(new UCpfCnpj(filial.getCnpjString()).getNoMask());
        filialTemp = getDaoService().consultarObjeto(filialTemp, true);
        // On inclusion, any existing record with the same unmasked CNPJ is a conflict.
        if (filialTemp != null) {
            throw new CnpjJaCadastradoException(filial.getCnpjString());
        }
    }

    public List<EUsuarioFilialPapel> buscarTodosUsuariosParaFilial(EFilial filial) {
        StringBuilder jpql = new StringBuilder();
        // The filial entity itself is the bound parameter, and a new ValueListInfo keeps default
        // paging.
        jpql.append("SELECT bean FROM EUsuarioFilialPapel bean WHERE bean.filial = :filial");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("filial", filial);
        return getDaoService().executarJpaql(jpql.toString(), params, new ValueListInfo(), false).getList();
    }
}
