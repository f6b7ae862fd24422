/*
 * Business service for companies and their branches: it builds JPQL text with named parameters and
 * runs it through the inherited DAO service, and it overrides the validation and before-change
 * hooks of ObjetoNegocio so inserts, updates and deletes keep the company CNPJ base and the e-mail
 * inbox unique and drop orphaned tokens and branches. A static list of all branches, reloaded at
 * most every three minutes, is shared by every instance. As a DatasourcePKCS it finds enabled
 * companies whose certificate is still valid, by id, by CNPJ base or by keystore type, and empties
 * the parameter cache before re-reading a company.
 */
package br.com.zenmeren.nfe.negocio;

import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.commons.util.DatasourcePKCS;
import br.com.zenmeren.commons.util.InfoPKCS;
import br.com.zenmeren.me.ConfigGeral;
import br.com.zenmeren.nfe.KeyedConfigAmbiente;
import br.com.zenmeren.nfe.MEConfig;
import br.com.zenmeren.nfe.entidade.EEmpresa;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.nfe.entidade.EPapel;
import br.com.zenmeren.nfe.entidade.EParametrosEmpresa;
import br.com.zenmeren.nfe.entidade.ETokenEmpresa;
import br.com.zenmeren.nfe.entidade.EUsuario;
import br.com.zenmeren.nfe.entidade.EUsuarioFilialPapel;
import br.com.zenmeren.nfe.entidade.FilialHolder;
import br.com.zenmeren.nfe.entidade.TipoCertificado;
import br.com.zenmeren.nfe.negocio.exception.CnpjJaCadastradoException;
import br.com.zenmeren.nfe.negocio.exception.EmailRecebimentoJaCadastradoException;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.exception.NaoEncontradoException;
import br.com.zenmeren.util.exception.ValidacaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Ehcache;

import oobj.nfe.util.exception.CertificadoNaoLocalizadoException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;
import org.utils.core.exceptions.BaseException;
import org.utils.core.listagem.SortDirection;
import org.utils.core.listagem.ValueList;
import org.utils.core.listagem.ValueListInfo;

/**
 * Raw DAO results are cast to the entity types here, which is why the unchecked and rawtypes
 * warnings are suppressed for the whole class.
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class NEmpresa extends ObjetoNegocio<EEmpresa> implements DatasourcePKCS{

	private static final long serialVersionUID = 8376675021486936976L;
	// 3 * 60 * 1000 = 180000 ms, so a branch created or changed can stay invisible to
	// listarTodasFiliais for up to three minutes.
	private static final long MAX_AGE_LISTA_FILIAIS_CACHE_MS = 3 * 60 * 1000; // 3 minutos
	protected static final String DATA_YYYY_MM_DD = "yyyy-MM-dd";
	private static final Logger LOG = Logger.getLogger(NEmpresa.class);
	
	// Collaborating services are taken from the factory when the instance is built;
	// deveHabilitarEmpresa, antesExclusao and antesAlteracao depend on them.
	private NFilial filialService = FactoryUtil.getFactory().get(NFilial.class);
	private NUsuario usuarioService = FactoryUtil.getFactory().get(NUsuario.class);
	private NTokenEmpresa tokenEmpresaService = FactoryUtil.getFactory().get(NTokenEmpresa.class);
	
	// Static and volatile so that every instance reads the same list, and a reader outside the
	// lock sees the list published by whichever thread reloaded it.
	private static volatile List<EFilial> listaTodasFiliaisCache = null;
	// Zero means the list was never loaded; the null check on the list makes the first call load
	// it.
	private static volatile long tsListaTodasFiliaisCache = 0;

	// Non-admin users see only enabled companies (habilitada null counts as enabled) that own at
	// least one branch where their login has any role; a null user or an admin sees every company,
	// disabled ones included.
	private ValueList<EEmpresa> listarEmpresas(EEmpresa empresa, ValueListInfo valueListInfo, EUsuario usuario) {

		StringBuilder jpaql = new StringBuilder();
		Map<String, Object> params = new HashMap<String, Object>();

		// Distinct is needed because the join to branches yields one row per matching branch of
		// the same company.
		jpaql.append("select distinct(bean) from ").append(EEmpresa.class.getName()).append(" bean");
		
		if (usuario != null && !usuario.isAdmin()) {

			jpaql.append(" left join bean.listaFiliais filial");
			
			// SOMENTE EMPRESAS QUE TENHAM FILIAIS NA LISTA DO USUARIO
			jpaql.append(" where filial.id in (");
			jpaql.append(" select fil.id from ").append(EFilial.class.getName()).append(" fil");
			jpaql.append(" left join fil.filiaisPapeis filpap");
			jpaql.append(" where filpap.usuario.login = :login");
			jpaql.append(" ) ");
			params.put("login", usuario.getLogin());
			
			// SOMENTE EMPRESAS HABILITADAS
			jpaql.append(" and (bean.habilitada is null or bean.habilitada = true) ");
			
		} else {
			// The always-true condition lets the optional filters below start with " and" in both
			// branches.
			jpaql.append(" where 1=1");
		}

		// One text matches razao social, nome fantasia or nome de exibicao, case-insensitively.
		if (StringUtils.isNotBlank(empresa.getRazaoSocial())) {
			jpaql.append(" and (upper(bean.razaoSocial) like upper(:razaoSocial) or ");
			jpaql.append("upper(bean.nomeFantasia) like upper(:razaoSocial) or ");
			jpaql.append("upper(bean.nomeExibicao) like upper(:razaoSocial)) ");
			// The text is trimmed and wrapped for a contains match: " Acme " becomes "%Acme%".
			params.put("razaoSocial", new StringBuilder("%").append(empresa.getRazaoSocial().trim()).append("%").toString());
		}
		if (empresa.getCnpjBase() != null) {
			jpaql.append(" and bean.cnpjBaseString = :cnpjBase");
			// The CNPJ base is compared in its unmasked form against cnpjBaseString.
			params.put("cnpjBase", empresa.getCnpjBase().getNoMask());
		}
		
		return getDaoService().executarJpaql(jpaql.toString(),params,valueListInfo,true);
	}

	// An empty filter and a null user give every company, disabled ones included, sorted by id.
	public List<EEmpresa> listarEmpresas() {
		return listarEmpresas(new EEmpresa(), new ValueListInfo("id"), null).getList();
	}

	public EEmpresa consultar(EEmpresa empresaFiltro) {
		return (EEmpresa) getDaoService().consultar(empresaFiltro);
	}
	
	// Only the CNPJ base part of the given number is used, so any branch CNPJ of a company finds
	// that company.
	public EEmpresa consultar(UCpfCnpj cnpj) throws NaoEncontradoException {
		
		String cnpjBase = cnpj.getCnpjBase().getNoMask();
		
		Map<String, Object> params = new HashMap<String, Object>(); 
		params.put("cnpjBase", cnpj.getCnpjBase().getNoMask());
		String jpaql = new StringBuilder("select distinct(bean) from ").append(EEmpresa.class.getName())
				.append(" bean ")
				.append(" where bean.cnpjBaseString = :cnpjBase ").toString();
		
		List<EEmpresa> valueList = getDaoService().executarJpaql(jpaql,params,null,false).getList();
		
		if (valueList.isEmpty()) {
			// An empty result is reported as NaoEncontradoException instead of a null return.
			throw new NaoEncontradoException(new StringBuilder("Nao encontrei nenhuma empresa com o CNPJ base: ").append(cnpjBase).toString());
		}
		
		// Inserts are rejected when the CNPJ base already exists, so normally a single row is
		// found; if several exist the first is returned.
		return valueList.get(0);
	}

	public static NEmpresa getInstance() {
		return FactoryUtil.getFactory().get(
				NEmpresa.class);
	}
	
	
	// Runs before an insert: the CNPJ base must be new, then, only when a mail server is given, no
	// stored parameters may have the same server and user.
	@Override
	protected void validarInclusao(EEmpresa empresa) throws ValidacaoException {
		validarEmpresa(empresa);
		
		if(StringUtils.isNotBlank(empresa.getParametros().getServidor())) {
			EParametrosEmpresa emailTemp = new EParametrosEmpresa();
			emailTemp.setServidor(empresa.getParametros().getServidor());  
			emailTemp.setUsuario(empresa.getParametros().getUsuario());  
			emailTemp = (EParametrosEmpresa)getDaoService().consultarObjeto(emailTemp, true);

			// A match is rejected only when it has both a user and a server stored.
			if (emailTemp != null && emailTemp.getUsuario() != null && emailTemp.getServidor() != null) {
				throw new EmailRecebimentoJaCadastradoException("Cadastro de email de recebimento dessa empresa duplicado em outra empresa desse ambiente");
			}
		}
	}
	
	// Runs before an update: another company may not hold the same CNPJ base, and no other company
	// may be actively reading the same mailbox.
	@Override
	protected void validarAlteracao(EEmpresa empresa) throws ValidacaoException
	{
		//Validacao de CNPJ
		EEmpresa empresaTemp = new EEmpresa();
		// The stored string is reparsed and unmasked so the lookup compares in the same form used
		// by validarEmpresa.
		empresaTemp.setCnpjBaseString(new UCpfCnpj(empresa.getCnpjBaseString()).getNoMask());
		
		empresaTemp = (EEmpresa)getDaoService().consultarObjeto(empresaTemp, true);
		// Finding the company itself is allowed; only a different company with that base rejects
		// the update.
		if(empresaTemp != null && !empresaTemp.equals(empresa))
		{
			throw new CnpjJaCadastradoException(new StringBuilder("Já existe outra empresa cadastrada com esse mesmo CNPJ base: ").append(empresa.getCnpjBaseString()).toString());
		}

		//Validacao de E-mail
		EParametrosEmpresa emailTemp = new EParametrosEmpresa();
		emailTemp.setServidor(empresa.getParametros().getServidor());  
		emailTemp.setUsuario(empresa.getParametros().getUsuario());  
		
		ValueList<EParametrosEmpresa> listaemails = getDaoService().listar(emailTemp,null);
		
		for (EParametrosEmpresa email : listaemails.getList()) {
			// A conflict needs the same user and server on both sides, reading enabled on both,
			// and a different parameters id; an inactive duplicate inbox is allowed.
			if(email != null
					&& email.getUsuario() != null && email.getServidor() != null
					&& StringUtils.isNotBlank(empresa.getParametros().getUsuario())
					&& StringUtils.isNotBlank(empresa.getParametros().getServidor())
					&& empresa.getParametros().getUsuario().equals (email.getUsuario())
					&& empresa.getParametros().getServidor().equals(email.getServidor())
					&& empresa.getParametros().getLerEmail()
					&& email.getLerEmail()
					&& !empresa.getParametros().getId().equals(email.getId())
					) {
				 
				LOG.info("Ja existe uma outra empresa nessa base que tem um monitoramento ativo no Recebe DF-e para essa mesma conta de email."
						+ " Retire esse monitoramento duplicado antes de fazer a alteracao");
				throw new EmailRecebimentoJaCadastradoException("Cadastro de email de recebimento dessa empresa duplicado em outra empresa desse ambiente");
					
			}
		}
	}
	
	// Compares the stored company with the incoming one and deletes each token present in the
	// database but absent from the new list; token equality decides what counts as absent.
	@Override
	protected void antesAlteracao(EEmpresa empresa) 
	{
		EEmpresa empresaTemp = new EEmpresa();
		empresaTemp.setId(empresa.getId());
		empresaTemp = (EEmpresa)getDaoService().consultarObjeto(empresaTemp, true);
		// The deletions are collected first because removing from getListaTokens while iterating
		// over it would break the loop.
		List<ETokenEmpresa> tokensAExcluir = new ArrayList<ETokenEmpresa>();
		for(ETokenEmpresa token : empresaTemp.getListaTokens())
		{
			if(!empresa.getListaTokens().contains(token))
				tokensAExcluir.add(token);
		}
		for(ETokenEmpresa token : tokensAExcluir)
		{
			try
			{
				// The token leaves the loaded company's collection before deletion so that
				// collection does not keep a deleted token.
				empresaTemp.getListaTokens().remove(token);
				tokenEmpresaService.excluir(token, false);
			}
			catch (BaseException e)
			{
				// Failures are only logged, so the company update continues even if a token could
				// not be deleted.
				LOG.error("Ocorreu um problema na base no momento da exclusao. ", e);
			}
			catch (ValidacaoException e)
			{
				LOG.error("Ocorreu um erro de validacao no momento da exclusao. ", e);
			}
		}
		
	}
	
	// Used on insert, where any existing company with the same CNPJ base, masked or not, is a
	// conflict.
	private void validarEmpresa(EEmpresa empresa) throws CnpjJaCadastradoException
	{
		EEmpresa empresaTemp = new EEmpresa();
		empresaTemp.setCnpjBaseString(new UCpfCnpj(empresa.getCnpjBaseString()).getNoMask());
		empresaTemp = (EEmpresa)getDaoService().consultarObjeto(empresaTemp, true);
		if(empresaTemp != null)
		{
			throw new CnpjJaCadastradoException(new StringBuilder("Já existe outra empresa cadastrada com esse mesmo CNPJ base: ").append(empresa.getCnpjBaseMascara()).toString());
		}
	}
	
	// Enables or disables the company and activates or deactivates every non-admin user linked to
	// any of its branches, then saves it with alterar. A user linked through several branches or
	// roles is processed once per link.
	public void deveHabilitarEmpresa(boolean habilitar, EEmpresa empresa) throws ValidacaoException
	{
        empresa.setHabilitada(habilitar);
        List<EFilial> filiais =  empresa.getListaFiliais();
        if(!filiais.isEmpty()){
	        for(EFilial filial : filiais){
	        	List<EUsuarioFilialPapel> filiaisPapeis = filialService.buscarTodosUsuariosParaFilial(filial);
	        	for(EUsuarioFilialPapel ufp : filiaisPapeis){
	        		EUsuario usuario = ufp.getUsuario();
	        		// The flag is cleared on every linked user, admins included, before any
	        		// activation call.
	        		usuario.setGerarNovaSenha(false);
	        		if(!usuario.isAdmin()){
		        		if(habilitar)
		        			usuarioService.ativarUsuario(usuario);
		        		else
		        			usuarioService.desativarUsuario(usuario);
	        		}
	        	}
	        }
        }
        alterar(empresa);
	}
	
	// Runs before a company is deleted and deletes each of its branches through the branch service
	// first.
	@Override
	protected void antesExclusao(EEmpresa empresa) 
	{
		if (!empresa.getListaFiliais().isEmpty()) {
			for(EFilial filial : empresa.getListaFiliais()){
			    try {
                    filialService.excluir(filial, false);
                } catch (Exception e) {
                    LOG.error("Filial ja foi excluida: "+filial.getId(), e);
                }
			}
		} else {
		    return ;
		}
	}
	
	
	// Returns the shared cached list, reloading it when empty or older than
	// MAX_AGE_LISTA_FILIAIS_CACHE_MS. Example: loaded at t, a call at t+200000 ms finds it stale
	// and reloads, while a call at t+100000 ms returns the same list. Callers all receive the same
	// list instance.
	public List<EFilial> listarTodasFiliais() {

		if (listaTodasFiliaisCache == null || System.currentTimeMillis() - tsListaTodasFiliaisCache > MAX_AGE_LISTA_FILIAIS_CACHE_MS) {

			// SINCRONIZA NESSE MOMENTO
			synchronized (NEmpresa.class) {
				// The check is repeated inside the lock so threads that waited behind a reload use
				// the fresh list instead of loading again.
				if (listaTodasFiliaisCache == null || System.currentTimeMillis() - tsListaTodasFiliaisCache > MAX_AGE_LISTA_FILIAIS_CACHE_MS) {

					// CRIA A LISTA TEMPORARIA MANDANDO BUSCAR TODAS AS FILIAIS DA BASE
					List<EFilial> tempList = getDaoService().listarTodos(EFilial.class, false).getList();					
					
					// LISTA DE FILIAIS NO CACHE: SEMPRE CRIAR UM CLONE MINIMO, NAO USAR A PROPRIA LISTA TEMPORARIA
					List<EFilial> novaLista = new ArrayList<EFilial>();
					for(EFilial efilial : tempList) {
						// The cache holds copies made by lightClone, not the entities the DAO
						// returned.
						novaLista.add(efilial.lightClone());
					}
					// The list is published before the timestamp; a reader in between sees a stale
					// time, enters the lock and then finds the list fresh.
					listaTodasFiliaisCache = novaLista;
					
					// ATUALIZA O TIMESTAMP DO CACHE
					tsListaTodasFiliaisCache = System.currentTimeMillis();
				}
			}
		}
		return listaTodasFiliaisCache;
	}
	
	
	// Same as the three-argument form with no branch CNPJ filter.
	public List<EFilial> listarFiliaisPorPapeis(EUsuario usuarioLogado, EPapel.PAPEL[] papeis) {
		
		return listarFiliaisPorPapeis(usuarioLogado, null, papeis);
		
	}
	
	
	// Lists branches by the logged user's role links. With roles given, only links whose role is
	// one of them or the ADM role count. No distinct is used, so a branch can come back once per
	// matching link.
	public List<EFilial> listarFiliaisPorPapeis(EUsuario usuarioLogado, UCpfCnpj cnpjFilial, EPapel.PAPEL[] papeis){
		
		StringBuilder jpaql = new StringBuilder();
		Map<String, Object> params = new HashMap<String, Object>();

		jpaql.append("SELECT bean from ").append(EFilial.class.getName()).append(" bean");
		jpaql.append(" LEFT JOIN bean.filiaisPapeis filPap");
		
		if(cnpjFilial != null) {
			jpaql.append(" WHERE bean.cnpjString = :cnpjFilial");
			params.put("cnpjFilial", cnpjFilial.getNoMask());
		} else {
			// The always-true condition lets the user and role filters below start with AND.
			jpaql.append(" WHERE 1=1");
		}
		
		// Admins and a null user are not restricted to their own links.
		if (usuarioLogado != null && !usuarioLogado.isAdmin()) {
			jpaql.append(" AND filPap.usuario.login = :login");
			params.put("login", usuarioLogado.getLogin());
		}
		
		if (papeis != null && papeis.length > 0) {
			jpaql.append(" AND (filPap.papel.nome IN (");
			//Concatena os nomes dos papeis no conjunto IN da consulta
			for(int i=0; i < papeis.length; i++) {
				EPapel.PAPEL papel = papeis[i];
				// Role names are written into the query quoted. Example: roles X and Y give IN
				// ('x','y') OR ... = 'adm'.
				jpaql.append(new StringBuilder("'").append(papel.getNome()).append("'").toString());
				// A comma follows every name except the last.
				if(i < papeis.length - 1)
					jpaql.append(",");
			}
			jpaql.append(")");
			//Sempre exibe as filiais do papel de ADM mesmo que o conjunto de busca nao os contenha
			jpaql.append(" OR filPap.papel.nome = ").append(new StringBuilder("'").append(EPapel.PAPEL.ADM.getNome()).append("'").toString()).append(")");
		}
		
		List<EFilial> list = getDaoService().executarJpaql(jpaql.toString(),params,new ValueListInfo("id"),false).getList();
		
		return list;
	}
	
	
	// Filter-by-example listing where non-admin users see only branches in which their login holds
	// the GERENTE role; usuarioLogado must not be null.
	public ValueList<EFilial> listarFiliais(EFilial filialFiltro, ValueListInfo valueListInfo, EUsuario usuarioLogado)
	{
		StringBuilder jpql = new StringBuilder();
		Map<String, Object> params = new HashMap<String, Object>();
		
		if(!usuarioLogado.isAdmin()){
			// The extra clause begins with " and" because the DAO appends it to the where clause
			// it builds from the filter.
			jpql.append(" and bean.id in (select bean2.filial.id from ").append(EUsuarioFilialPapel.class.getName()).append(" bean2");
			jpql.append(" where bean2.usuario.login = :login");
			jpql.append(" and bean2.papel.nome in (").append(new StringBuilder("'").append(EPapel.PAPEL.GERENTE.getNome()).append("'").toString()).append(")");
			jpql.append(")");

			params.put("login", usuarioLogado.getLogin());
		}
		
		return getDaoService().listar(filialFiltro, valueListInfo, jpql.toString(), params, false);
	}
	
	// Filter-by-example listing restricted to the branches of the given company.
	public ValueList<EFilial> listarFiliais(EFilial filialFiltro, EEmpresa empresa, ValueListInfo valueListInfo)
	{
		StringBuilder jpql = new StringBuilder();
		Map<String, Object> params = new HashMap<String, Object>();

		jpql.append(" and bean.EEmpresa.id = :idEmpresa");
		params.put("idEmpresa", empresa.getId());
		
		return getDaoService().listar(filialFiltro, valueListInfo, jpql.toString(), params, true);
	}
	

	// Branches whose parameters hold any activation key.
	public List<EFilial> listarFiliaisComChaveAtivacao()
	{
		StringBuilder jpaql = new StringBuilder();
	
		jpaql.append("SELECT bean from ").append(EFilial.class.getName()).append(" bean");
		jpaql.append(" WHERE bean.parametros.chaveAtivacao is not null");
		
		List<EFilial> list = getDaoService().executarJpaql(jpaql.toString()).getList();
		
		return list;
	}
	
	
	// Enabled companies whose keystore type is that of A1 with stored certificate bytes, or that
	// of A3 with slot and pin set, sorted by id.
	public List<EEmpresa> listarEmpresasComCertificado()
	{
		StringBuilder jpaql = new StringBuilder();
		Map<String, Object> params = new HashMap<String, Object>();

		jpaql.append("SELECT bean from ").append(EEmpresa.class.getName()).append(" bean");
		
		jpaql.append(" WHERE ((bean.parametros.tipoCertificadoString = :tipoCertificado12");
		jpaql.append(" AND bean.habilitada is true");
		jpaql.append(" AND bean.parametros.bytesCertificadoA1 IS NOT NULL)");

		jpaql.append(" OR (bean.parametros.tipoCertificadoString = :tipoCertificado11");
		jpaql.append(" AND bean.parametros.slot IS NOT NULL and bean.parametros.pin IS NOT NULL )) AND bean.habilitada is true ");

		params.put("tipoCertificado12", TipoCertificado.A1.getKeystoreType());
		params.put("tipoCertificado11", TipoCertificado.A3.getKeystoreType());
		
		List<EEmpresa> list = getDaoService().executarJpaql(jpaql.toString(),params,new ValueListInfo("id"),false).getList();
		
		return list;
	}
	
	
	// Projects cnpjString and the municipality UF of each branch into FilialHolder, using the same
	// certificate conditions as the company listing but with no check of habilitada.
	public List<FilialHolder> listarFiliaisComCertificado()
	{
		StringBuilder jpaql = new StringBuilder();
		Map<String, Object> params = new HashMap<String, Object>();

		jpaql.append("SELECT new ").append(FilialHolder.class.getName()).append("(").append("bean.cnpjString, ").append("bean.EMunicipio.ufString) ");
		jpaql.append("FROM ").append(EFilial.class.getName()).append(" bean ");
		
		jpaql.append("WHERE (bean.EEmpresa.parametros.tipoCertificadoString = :tipoCertificado12 ");
		jpaql.append("AND bean.EEmpresa.parametros.bytesCertificadoA1 IS NOT NULL) ");
		
		jpaql.append("OR (bean.EEmpresa.parametros.tipoCertificadoString = :tipoCertificado11 ");
		jpaql.append("AND bean.EEmpresa.parametros.slot IS NOT NULL ");
		jpaql.append("AND bean.EEmpresa.parametros.pin IS NOT NULL ) ");

		params.put("tipoCertificado12", TipoCertificado.A1.getKeystoreType());
		params.put("tipoCertificado11", TipoCertificado.A3.getKeystoreType());

		List<FilialHolder> list = getDaoService().executarJpaql(jpaql.toString(),params,new ValueListInfo("id"),false).getList();
		
		
		return list;
	}
	
	// Shared FROM and WHERE text with no SELECT: the list methods prefix "SELECT bean", while
	// count takes it as it is.
	private String getWhereEmpresasHabilitadasAndLerEmailTrue(){
		return new StringBuilder(" FROM ").append(EEmpresa.class.getName()).append(" bean")
		.append(" WHERE bean.habilitada is true")
		.append(" AND bean.parametros.lerEmail is true")
		.append(" AND bean.parametros.servidor != null")
		.append(" AND bean.parametros.porta != null").toString();
	}

	// Counts enabled companies that read e-mail with server and port set.
	public int contarQuantidadeEmpresasRecebeAtivo() {
		String jpaql = getWhereEmpresasHabilitadasAndLerEmailTrue();
		return getDaoService().count(jpaql, new HashMap<>());
	}
	
	// Same conditions as contarQuantidadeEmpresasRecebeAtivo, returning the companies.
	public List<EEmpresa> listarEmpresasRecebeHabilitado() 
	{
		String jpaql = new StringBuilder("SELECT bean ").append(getWhereEmpresasHabilitadasAndLerEmailTrue()).toString();
		return getDaoService().executarJpaql(jpaql, new HashMap<String, Object>()).getList();
	}
	
	// Adds active monitoring with a maximum percentage set to the e-mail conditions.
	public List<EEmpresa> listarEmpresasMonitoramentoContaEmailHabilitado() 
	{
		String jpaql = new StringBuilder("SELECT bean ").append(getWhereEmpresasHabilitadasAndLerEmailTrue())
				.append(" AND bean.parametros.ativaMonitoramento is true ")
				.append(" AND bean.parametros.monitoramentoPercentualMaximo != null")
				.toString();
		return getDaoService().executarJpaql(jpaql, new HashMap<String, Object>()).getList();
	}	
	
	/**
	 * Informa se a empresa possui certificado ou dispara uma excecao de empresa nao encontrada
	 * @param cnpjBase
	 * @return
	 * @throws NaoEncontradoException
	 */
	private boolean empresaTemCertificado(UCpfCnpj cnpjBase) throws NaoEncontradoException {
		
		// A null CNPJ returns false without any lookup.
		if(cnpjBase == null)
			return false;
		
		EEmpresa eemp = new EEmpresa();
		eemp.setCnpjBase(cnpjBase.getCnpjBase());
		
		eemp = (EEmpresa) getDaoService().consultarObjeto(eemp);
		if(eemp==null) {
			// The message is the unmasked CNPJ.
			throw new NaoEncontradoException(cnpjBase.getNoMask());
		}
		return eemp.possuiPKCS();
	}

	/**
	 * Retorna TRUE ou FALSE, sem lancar excecao de empresa nao encontrada
	 * @param cnpjBase
	 * @return
	 */
	public boolean empresaTemCertificadoQuietly(UCpfCnpj cnpjBase) {
		// A missing company is logged as a warning and reported as false, the same answer as a
		// company with no certificate.
		try {
			return empresaTemCertificado(cnpjBase);
		}catch(NaoEncontradoException e) {
			LOG.warn(e.getMessage(),e);
			return false;
		}
	}

	// Looks a branch up by its full CNPJ; as with the other consultarObjeto calls in this class,
	// the result may be null.
	public EFilial consultarFilial(UCpfCnpj cnpj) {
		EFilial filial = new EFilial();
		filial.setCnpj(cnpj);
		filial = (EFilial) getDaoService().consultarObjeto(filial);
		return filial;
	}

	// Only the array length matters; the bytes themselves are not examined.
	@Override
	public boolean certificadoPossuiTamanhoMinimoCadeiaCompleta(byte[] certificadoByteArray) {
		return certificadoPossuiTamanhoMinimoCadeiaCompleta(certificadoByteArray.length);
	}

	// Only EEmpresa values are handled. The whole EParametrosEmpresa cache region is emptied,
	// affecting every company, then the company and its parameters are re-read in the current
	// entity manager.
	@Override
	public void refreshCache(InfoPKCS infoPkcs) {
		if (infoPkcs instanceof EEmpresa) {
			EEmpresa empresa = (EEmpresa) infoPkcs;

			// getEhcache returns null when that region is not configured, so the Optional skips
			// the clear instead of failing.
			Optional.ofNullable(CacheManager.getInstance().getEhcache(EParametrosEmpresa.class.getName())).ifPresent(Ehcache::removeAll);
			JpaDaoImplJse.openCurrentEntityManager().refresh(empresa);
			JpaDaoImplJse.openCurrentEntityManager().refresh(empresa.getParametros());
		}
	}

	private boolean certificadoPossuiTamanhoMinimoCadeiaCompleta(long tamanhoCertificado) {
		
		// The configured size is in KB and is converted to bytes: 5 KB gives 5120, so a 5120-byte
		// file passes and a 5119-byte file fails.
		long tamanhoMinimo = MEConfig.getInstance().getLong(MEConfig.ME_KEYS.RODIZIO_CERTIFICADO_CADEIA_COMPLETA_TAMANHO_MINIMO_ARQUIVO_A1_EM_KB) * 1024; // CONVERTE KB-BYTES 
		
		if(tamanhoCertificado >= tamanhoMinimo) {
			
			return true;
			
		} else {
			
			return false;
			
		}
		
	}
	
	// Loads the company whose id is set in configuration; a blank or negative id, a lookup error
	// (logged) or a missing row gives null.
	private EEmpresa getEmpresaCertificadoTransmissor() {
		KeyedConfigAmbiente meconfig = MEConfig.getInstance();
		String idEmp = meconfig.getString(MEConfig.ME_KEYS.ID_EMPRESA_CERTIFICADO_TRANSMISSOR);
		EEmpresa empresa = null;
		if (StringUtils.isNotBlank(idEmp) && Long.parseLong(idEmp) >= 0) {
			EEmpresa efiltro = new EEmpresa();
			efiltro.setId(Long.parseLong(idEmp));
			try {
				empresa = (EEmpresa) getDaoService().consultarObjeto(efiltro);
			} catch (Exception e) {
				LOG.error(e.getMessage(), e);
			}
		}
		return empresa;
	}
	
	// The configured company is kept unless it is A3; otherwise the first company reported as A1
	// by listarEmpresasComCertificado, in id order, is used, or null if there is none.
	private EEmpresa getQualquerEmpresaComCertificadoA1Configurado() {
		EEmpresa empresa = getEmpresaCertificadoTransmissor();
		if (empresa != null && empresa.isA3()) { // SE EMPRESA COM CERT A3
			empresa = null;
		}
		if(empresa == null) { // BUSCA QUALQUER OUTRA EMPRESA COM CERT A1
			List<EEmpresa> empresas = listarEmpresasComCertificado();
			for (EEmpresa emp : empresas) {
				if (emp.isA1()) {
					empresa = emp;
					break;
				}
			}
		}
		return empresa;
	}
	
	// Fails when no suitable company or no parameters are found; on success its only effect is
	// logging the certificate path.
	public void configurarCertificadoTransmissorVaccineAPI() throws CertificadoNaoLocalizadoException {
	    
		EEmpresa empresaCertificado = getQualquerEmpresaComCertificadoA1Configurado();
		
		if(empresaCertificado == null) {
			throw new CertificadoNaoLocalizadoException("Nenhuma empresa com certificado A1 disponivel foi encontrada na base. Por favor reveja as configuracaoes!");
		}
		
		EParametrosEmpresa parametros = empresaCertificado.getParametros();
		
		if(parametros == null) {
			throw new CertificadoNaoLocalizadoException("Empresa com certificado A1 disponivel foi encontrada na base, mas nao possui parametros. Por favor reveja as configuracaoes!");
		}
		
		String pathCertificado = parametros.getPathCertificado();
		
		LOG.info("Certificado transmissor da vaccine API configurado: " + pathCertificado);
	}

	// Ids that are not all digits, including null and empty, give null without a query; lookup
	// errors are logged and also give null.
	@Override
	public InfoPKCS getInfoPKCS(String id) {
		
		EEmpresa result = null;
		
		if (StringUtils.isNumeric(id)) {
			try {
				EEmpresa efiltro = new EEmpresa();
				efiltro.setId(Long.parseLong(id));
				result = (EEmpresa) getDaoService().consultarObjeto(efiltro);
			} catch (Exception e) {
				LOG.error(e.getMessage(), e);
			}
		}
		return result;
	}

	// Matches on the CNPJ base of the given number; cnpjbase must not be null.
	@Override
	public InfoPKCS getInfoPKCSByCnpjBase(UCpfCnpj cnpjbase) {

		EEmpresa empresaFiltro = new EEmpresa();
		empresaFiltro.setCnpjBase(cnpjbase.getCnpjBase());		
		return (InfoPKCS) getDaoService().consultarObjeto(empresaFiltro);

	}

	// Any enabled A1 company whose certificate is valid today or later; the query sets no order,
	// so which one comes first is not fixed.
	@Override
	public Optional<? extends InfoPKCS> findFirstInfoPKCSA1() {
		
		StringBuilder jpql = obterJpqlConsultaCertificados();
		
		Map<String, Object> params = obterParametros(TipoCertificado.A1);

		return getDaoService().executarJpaql(jpql.toString(), params, true)
				.getList().stream().findFirst();

	}

	// Enabled companies of the given type with valid certificates. A positive configured maximum
	// returns one page of that size sorted by validity descending: with 10, the ten certificates
	// that expire last. Zero or less leaves the default ValueListInfo.
	@Override
	public List<? extends InfoPKCS> listInfoPKCS(TipoCertificado tipoCertificado) {
		StringBuilder jpql = obterJpqlConsultaCertificados();
		
		Map<String, Object> params = obterParametros(tipoCertificado);

		ValueListInfo valueListInfo = new ValueListInfo();
		int quantidadeMax=MEConfig.getInstance().getInt(ConfigGeral.QUANTIDADE_MAX_EMPRESAS_RODIZIO_CERTIFICADO);
		if (quantidadeMax > 0) {
			LOG.info("Parametro " + ConfigGeral.QUANTIDADE_MAX_EMPRESAS_RODIZIO_CERTIFICADO + " ajustado para: "
					+ quantidadeMax);
			valueListInfo.setAllPages(false);
			valueListInfo.setPagingNumberPer(quantidadeMax);
			valueListInfo.setPrimarySortColumn("parametros.validadeCertificado");
			valueListInfo.setSortingDirectionName(SortDirection.DESCENDING.getDirection());
		}
		return getDaoService().executarJpaql(jpql.toString(), params,false,valueListInfo).getList();

	}

	// Returned as a builder so callers can extend it; CURRENT_DATE keeps certificates that expire
	// today.
	private StringBuilder obterJpqlConsultaCertificados() {
		StringBuilder jpql = new StringBuilder();
		jpql.append("SELECT bean FROM ").append(EEmpresa.class.getName()).append(" bean ")
				.append("WHERE bean.habilitada is true ")
				.append("AND bean.parametros.tipoCertificadoString in (:tiposCertificado) ")
				.append("AND bean.parametros.validadeCertificado >= CURRENT_DATE");
		return jpql;
	}

	// A single keystore type is bound to the IN list parameter of obterJpqlConsultaCertificados.
	protected Map<String, Object> obterParametros(TipoCertificado tipoCertificado) {

		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("tiposCertificado", tipoCertificado.getKeystoreType());
		
		return params;

	}

	// Resolves the company by CNPJ base and delegates to the InfoPKCS form; when none is found,
	// only an error is logged.
	@Override
	public void refreshCache(UCpfCnpj cpfCnpj) {
		InfoPKCS infoPKCS = getInfoPKCSByCnpjBase(cpfCnpj);
		
		if(Objects.nonNull(infoPKCS)) {
			refreshCache((InfoPKCS) infoPKCS);
		}else {
			LOG.error(String.format("infoPKCS da empresa %s não encontrado para realizar a limpeza de cache", cpfCnpj));
		}
	}

}
