/*
 * Manages user accounts and answers alert-recipient queries. The inherited ObjetoNegocio hooks are
 * overridden: inclusion rejects duplicate logins and unconfirmed passwords and stores a password
 * hash, alteration keeps or rehashes the password and syncs the user's filial-papel links, and
 * exclusion blocks admins and removes the links. Native SQL builders return the distinct e-mails
 * of active users, on enabled branches of a given CNPJ, whose profile can manage alerts, filtered
 * by one preference column. usuarioTemPermissao runs JPQL to tell whether a user holds ADM or is
 * linked to one of the given branches.
 */
package br.com.zenmeren.nfe.negocio;

import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.nfe.entidade.EPapel;
import br.com.zenmeren.nfe.entidade.EUsuario;
import br.com.zenmeren.nfe.entidade.EUsuarioFilialPapel;
import br.com.zenmeren.nfe.negocio.exception.InclusaoUsuarioException;
import br.com.zenmeren.util.Cripto;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.exception.ValidacaoException;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.utils.core.exceptions.RegraNegocioException;
import org.utils.core.listagem.ValueListInfo;
import org.utils.core.mensagem.TypeMessage;

public class NUsuario extends ObjetoNegocio<EUsuario> {

    private static final long serialVersionUID = 4979259404061579783L;

    /**
     * Passed as the third argument of every Cripto.gerarHashTomcat call here, so all password
     * hashes in this class are built with the same value.
     */
    private static final String OOBJ_NFE = "oobj-nfe";

    /**
     * Names of preferencia_alerta columns; they are concatenated into the SQL text, so each must
     * match a column name exactly.
     */
    protected static final String DOC_FISCAIS_RECEBIDOS = "doc_fiscais_recebidos";
    protected static final String RECEB_BUSCA_SEFAZ = "receb_busca_sefaz";
    protected static final String VENC_CERT_DIGITAL = "venc_cert_digital";
    protected static final String DOC_EMIT_REJEITADO = "doc_emit_rejeitado";
    protected static final String RECEB_FALHA_CONEXAO = "receb_falha_conexao";

    /**
     * Obtains the instance from the FactoryUtil factory rather than constructing one.
     */
    public static NUsuario getInstance() {
        return FactoryUtil.getFactory().get(NUsuario.class);
    }

    @Override
    protected void validarInclusao(EUsuario usuario) throws InclusaoUsuarioException {

        // A blank EUsuario carrying only the login serves as the lookup criteria for an existing
        // user.
        EUsuario eusuario = new EUsuario();
        eusuario.setLogin(usuario.getLogin());
        eusuario = (EUsuario) this.getDaoService().consultarObjeto(eusuario, true);

        if (eusuario != null) {
            throw new InclusaoUsuarioException(InclusaoUsuarioException.MOTIVO.LOGIN_JA_EXISTE, eusuario.getLogin());
        } else if (!StringUtils.isNotEmpty(usuario.getSenha()) && !StringUtils.isNotEmpty(usuario.getSenhaConfirmacao())) {
            throw new InclusaoUsuarioException(InclusaoUsuarioException.MOTIVO.SENHA_VAZIA);
        } else if (!StringUtils.equals(usuario.getSenha(), usuario.getSenhaConfirmacao())) {
            throw new InclusaoUsuarioException(InclusaoUsuarioException.MOTIVO.SENHA_DIFERE_CONFIRMACAO);
        }
    }

    @Override
    protected void antesInclusao(EUsuario usuario) {
        // The stored password becomes a hash of login, raw password and OOBJ_NFE, so it depends on
        // the login too. The confirmation is cleared so the raw text does not stay on the entity,
        // and new users start active with both dates set to now.
        String senhaNova = Cripto.gerarHashTomcat(usuario.getLogin(), usuario.getSenha(), OOBJ_NFE);
        usuario.setSenha(senhaNova);
        usuario.setDataInclusao(new Date());
        usuario.setDataSenha(new Date());
        usuario.setSenhaConfirmacao(null);
        usuario.setAtivo(true);
    }

    @Override
    protected void validarAlteracao(EUsuario usuario) throws InclusaoUsuarioException {
        EUsuario usuarioTemp = new EUsuario();
        usuarioTemp.setLogin(usuario.getLogin());
        usuarioTemp = (EUsuario) this.getDaoService().consultarObjeto(usuarioTemp, true);
        // Password rules apply only when either field is filled; an edit with both empty passes,
        // and antesAlteracao later copies the stored hash back.
        if (StringUtils.isNotEmpty(usuario.getSenha()) || StringUtils.isNotEmpty(usuario.getSenhaConfirmacao())) {
            if (!StringUtils.equals(usuario.getSenha(), usuario.getSenhaConfirmacao())) {
                throw new InclusaoUsuarioException(InclusaoUsuarioException.MOTIVO.SENHA_DIFERE_CONFIRMACAO);
            }
            if (usuarioTemp != null) {

                // Hashing the new password the same way as at inclusion lets it be compared with
                // the stored hash, rejecting a new password equal to the current one.
                String senhaNova = Cripto.gerarHashTomcat(usuario.getLogin(), usuario.getSenha(), OOBJ_NFE);
                if (usuarioTemp.getSenha().equals(senhaNova)) {
                    throw new InclusaoUsuarioException(InclusaoUsuarioException.MOTIVO.SENHA_ANTIGA_SEMELHANTE_SENHA_NOVA);
                }
            }
        }

    }

    @Override
    protected void antesAlteracao(EUsuario usuario) {
        EUsuario usuarioTemp = new EUsuario();
        usuarioTemp.setLogin(usuario.getLogin());
        usuarioTemp = (EUsuario) this.getDaoService().consultarObjeto(usuarioTemp, true);
        // A new hash and password date are stored only when both fields are filled, equal and
        // isGerarNovaSenha is set; otherwise the stored hash is copied back, so the persisted hash
        // is not replaced by raw or empty text. Nothing changes here if no stored user has this
        // login.
        if (StringUtils.isNotEmpty(usuario.getSenha()) && StringUtils.isNotEmpty(usuario.getSenhaConfirmacao())
                && usuario.getSenha().equals(usuario.getSenhaConfirmacao()) && usuario.isGerarNovaSenha()) {
            if (usuarioTemp != null) {
                usuario.setSenha(Cripto.gerarHashTomcat(usuario.getLogin(), usuario.getSenha(), OOBJ_NFE));
                usuario.setDataSenha(new Date());
            }
        } else {
            if (usuarioTemp != null) { // deixa antiga senha
                usuario.setSenha(usuarioTemp.getSenha());
            }
        }
        // Links whose id finds no persisted row are inserted before stale ones are removed below.
        for (EUsuarioFilialPapel usuarioFilialPapel : usuario.getFiliaisPapeis()) {
            EUsuarioFilialPapel temp = (EUsuarioFilialPapel) this.getDaoService().consultar(EUsuarioFilialPapel.class, usuarioFilialPapel.getId());
            if (temp == null) {
                this.getDaoService().incluir(usuarioFilialPapel);
            }
        }

        // The user is reloaded and each persisted link absent from the edited list is deleted;
        // contains relies on EUsuarioFilialPapel equals to match links.
        usuarioTemp = (EUsuario) this.getDaoService().consultar(usuario);
        for (EUsuarioFilialPapel usuarioFilialPapel : usuarioTemp.getFiliaisPapeis()) {
            if (!usuario.getFiliaisPapeis().contains(usuarioFilialPapel)) {
                this.getDaoService().excluir(usuarioFilialPapel);
            }
        }
    }

    @Override
    protected void validarExclusao(EUsuario usuario) throws ValidacaoException {
        // Admin users cannot be deleted; the error text is the message property followed by the
        // username.
        if (usuario.isAdmin()) {
            throw new ValidacaoException(new RegraNegocioException(
                    this.getMessages().getProperty("oobj.usuario.regra.admin.nao.exclui") + ": " + usuario.getUsername(),
                    TypeMessage.ERRO));
        }
    }

    @Override
    protected void antesExclusao(EUsuario usuario) {
        // Each filial-papel link of the user is deleted in this hook.
        for (EUsuarioFilialPapel usuarioFilialPapel : usuario.getFiliaisPapeis()) {
            this.getDaoService().excluir(usuarioFilialPapel);
        }
    }

    @Override
    protected void depoisInclusao(EUsuario usuario) {
        // Every link in the new user's list is inserted here; edits instead go through the
        // id-checked insert in antesAlteracao.
        for (EUsuarioFilialPapel usuarioFilialPapel : usuario.getFiliaisPapeis()) {
            this.getDaoService().incluir(usuarioFilialPapel);
        }
    }

    /**
     * Goes through alterar, so the alteration hooks run, including password handling and link
     * sync.
     */
    public void ativarUsuario(EUsuario usuario) throws ValidacaoException {
        usuario.setAtivo(true);
        alterar(usuario);
    }

    public void desativarUsuario(EUsuario usuario) throws ValidacaoException {
        // The logins admin and suporte cannot be deactivated; they get a ValidacaoException with
        // no message.
        if (!usuario.getLogin().equals("admin") && !usuario.getLogin().equals("suporte")) {
            usuario.setAtivo(false);
            alterar(usuario);
        } else {
            throw new ValidacaoException();
        }
    }

    public List<String> listarEmailsUsuariosComAlertaDocumentosFiscaisRecebidos(final UCpfCnpj cnpj) {
        final Map<String, Object> params = preencherParametrosQueryAlertas(cnpj);
        // Unlike the other alert lists, this one binds the CNPJ as given, chooses cnpj_base or
        // cnpj_filial from isCnpjBase, and does not require ROLE_GERENCIAR_EMPRESAS.
        return getDaoService().executeNativeQuery(getQueryPreferenciaAlertasComColunaEspecifica(DOC_FISCAIS_RECEBIDOS, cnpj.isCnpjBase()), params);
    }

    public List<String> listarEmailsUsuariosComAlertaRecebimentoBuscaSefaz(final UCpfCnpj cnpjBase) {
        final Map<String, Object> params = preencherParametrosQueryAlertas(cnpjBase.getCnpjBase());
        final String sql = getQueryPreferenciaAlertasComColunaEspecifica(RECEB_BUSCA_SEFAZ, true) + getCondicaoDeveExistirPermissaoGerenciarEmpresas();
        return getDaoService().executeNativeQuery(sql, params);
    }

    public List<String> listarEmailsUsuariosComAlertaVencimentoCertificado(final UCpfCnpj cnpjBase) {
        return this.listarEmailsUsuariosComAlerta(cnpjBase, VENC_CERT_DIGITAL);
    }

    public List<String> listarEmailsUsuariosComAlertaRecebimentoFalhaConexao(final UCpfCnpj cnpjBase) {
        final Map<String, Object> params = preencherParametrosQueryAlertas(cnpjBase.getCnpjBase());
        // Uses the inner-join variant, so only users with a preference row whose column is true
        // are returned; users without preferences are left out.
        final String sql = getQueryPreferenciaAlertasComColunaEspecificaEAlertaExistente(RECEB_FALHA_CONEXAO, true) + getCondicaoDeveExistirPermissaoGerenciarEmpresas();
        return getDaoService().executeNativeQuery(sql, params);
    }

    public List<String> listarEmailsUsuariosComAlertaRejeitados(final UCpfCnpj cnpjBase) {
        final Map<String, Object> params = preencherParametrosQueryAlertas(cnpjBase.getCnpjBase());
        final String sql = getQueryPreferenciaAlertasComColunaEspecificaEAlertaExistente(DOC_EMIT_REJEITADO, true) + getCondicaoDeveExistirPermissaoGerenciarEmpresas();
        return getDaoService().executeNativeQuery(sql, params);
    }

    /**
     * Shared path for alerts that use the base CNPJ, treat a missing preference as opted in and
     * require company-management permission.
     */
    private List<String> listarEmailsUsuariosComAlerta(final UCpfCnpj cnpjBase, final String coluna) {
        final Map<String, Object> params = preencherParametrosQueryAlertas(cnpjBase.getCnpjBase());
        final String sql = getQueryPreferenciaAlertasComColunaEspecifica(coluna, true) + getCondicaoDeveExistirPermissaoGerenciarEmpresas();
        return getDaoService().executeNativeQuery(sql, params);
    }

    /**
     * The single :ativo value true is bound at once to branch enabled, user active and the
     * preference column; the CNPJ is bound without mask.
     */
    public Map<String, Object> preencherParametrosQueryAlertas(final UCpfCnpj cnpj) {
        final Map<String, Object> params = new HashMap<>();
        params.put("cnpj", cnpj.getNoMask());
        params.put("ativo", true);
        return params;
    }

    /**
     * Users with no preferencia_alerta row pass the LEFT JOIN with id_pref_alerta NULL, so a
     * missing preference counts as opted in; DISTINCT collapses users linked to several branches.
     */
    protected String getQueryPreferenciaAlertasComColunaEspecifica(final String coluna, final boolean isCnpjBase) {
        return " SELECT distinct u.email_usuario FROM perfil_permissoes p " +
               "INNER JOIN usuario u ON u.perfil_id = p.perfil_id " +
               "LEFT JOIN preferencia_alerta pa ON pa.nome_usuario = u.nome_usuario " +
               "INNER JOIN usuario_filiais uf ON uf.nome_usuario = u.nome_usuario " +
               "INNER JOIN nfe_filial fi ON fi.id_filial = uf.filial_id " +
               "INNER JOIN nfe_empresa em ON em.id_empresa = fi.id_empresa " +
               "WHERE " + (isCnpjBase ? "em.cnpj_base" : "fi.cnpj_filial") + " = :cnpj " +
               "AND fi.habilitada = :ativo " +
               "AND u.ativo = :ativo " +
               "AND p.permissao = 'ROLE_GERENCIAR_ALERTAS_E_NOTIFICACOES' " +
               "AND (pa.id_pref_alerta is NULL OR pa." + coluna + " = :ativo) ";
    }

    protected String getQueryPreferenciaAlertasComColunaEspecificaEAlertaExistente(final String coluna, final boolean isCnpjBase) {
        return " SELECT distinct u.email_usuario FROM perfil_permissoes p " +
               "INNER JOIN usuario u ON u.perfil_id = p.perfil_id " +
               "INNER JOIN preferencia_alerta pa ON pa.nome_usuario = u.nome_usuario " +
               "INNER JOIN usuario_filiais uf ON uf.nome_usuario = u.nome_usuario " +
               "INNER JOIN nfe_filial fi ON fi.id_filial = uf.filial_id " +
               "INNER JOIN nfe_empresa em ON em.id_empresa = fi.id_empresa " +
               "WHERE " + (isCnpjBase ? "em.cnpj_base" : "fi.cnpj_filial") + " = :cnpj " +
               "AND fi.habilitada = :ativo " +
               "AND u.ativo = :ativo " +
               "AND p.permissao = 'ROLE_GERENCIAR_ALERTAS_E_NOTIFICACOES' " +
               "AND (pa." + coluna + " = :ativo) ";
    }

    /**
     * Requires the user's profile to also hold ROLE_GERENCIAR_EMPRESAS, checked by a subquery on
     * the same perfil_id.
     */
    private String getCondicaoDeveExistirPermissaoGerenciarEmpresas() {
        return "AND 'ROLE_GERENCIAR_EMPRESAS' in (SELECT permissao FROM perfil_permissoes WHERE perfil_id = u.perfil_id) ";
    }

    public boolean usuarioTemPermissao(final EUsuario usuarioLogado, final Set<UCpfCnpj> cnpjFiliais) {
        StringBuilder builder = new StringBuilder();
        // Starting with 'nocnpj' keeps the IN list non-empty: no branches gives ('nocnpj'), and
        // branches A and B give ('nocnpj','A','B') once the trailing comma is cut.
        builder.append("('nocnpj',");

        for (UCpfCnpj uCpfCnpj : cnpjFiliais) {
            builder.append("'").append(uCpfCnpj.getNoMask()).append("',");
        }
        // Drops the final comma left by the loop.
        builder = new StringBuilder(builder.toString().subSequence(0, builder.length() - 1));

        builder.append(")");

        StringBuilder jpaql = new StringBuilder();
        Map<String, Object> params = new HashMap<String, Object>();

        jpaql.append("SELECT bean FROM ").append(EUsuario.class.getName()).append(" bean");
        // A row matches when any of the user's links carries the ADM papel name or a branch CNPJ
        // from the list.
        jpaql.append(" LEFT JOIN bean.filiaisPapeis filPap");
        jpaql.append(" WHERE bean.login = :login AND (filPap.papel.nome = '")
                .append(EPapel.PAPEL.ADM.getNome())
                .append("' OR filPap.filial.cnpjString IN ")
                .append(builder).append(")");

        params.put("login", usuarioLogado.getLogin());

        @SuppressWarnings("unchecked")
        List<EUsuario> list = getDaoService().executarJpaql(jpaql.toString(), params, new ValueListInfo("id"), false).getList();

        // Any matching row means permission; an empty or null list means none.
        if (list != null && !list.isEmpty()) {
            return true;
        }
        return false;
    }

}
