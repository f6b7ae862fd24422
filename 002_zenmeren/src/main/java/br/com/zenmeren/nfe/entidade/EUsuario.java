/*
 * Maps a user account to the usuario table and derives, from the user's links to branches and
 * roles, which roles and privileges the user holds and which branches each role reaches. Role
 * checks scan the filiaisPapeis links by role name. Privilege checks are layered: ADM implies
 * GERENTE, GERENTE implies FATURISTA, CONFERENTE, TRANSPORTADOR, RELATORIOS and REMETENTE, and
 * FATURISTA implies MONITOR. An admin asking for branches gets every branch from the shared
 * NEmpresa service instead of only the linked ones. The deprecated fields hold an older
 * string-based role model that the link-based methods don't read.
 */
package br.com.zenmeren.nfe.entidade;

import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.nfe.entidade.EPapel.PAPEL;
import br.com.zenmeren.nfe.negocio.NEmpresa;
import br.com.zenmeren.util.UCpfCnpj;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.hibernate.Hibernate;
import org.hibernate.annotations.Cache;
import org.hibernate.proxy.HibernateProxyHelper;
import org.utils.core.domain.base.TransferObject;

@Entity
@Cache(usage = org.hibernate.annotations.CacheConcurrencyStrategy.READ_WRITE)
@Table(name = "usuario")
public class EUsuario extends TransferObject<String> {

	private static final long serialVersionUID = 1728704838219201577L;

	/**
	 * Looked up once when the class loads and shared by every instance; it supplies the full
	 * branch list handed to admins.
	 */
	private static NEmpresa nEmpresa = FactoryUtil.getFactory().get(NEmpresa.class);
	
	private String username;
	private String telefone;
	private String email;
	private String login;
	private String senha;
	
	/**
	 * Not persisted; getSenhaConfirmacao falls back to senha while this is null.
	 */
	private String senhaConfirmacao;
	
	private Date dataInclusao;
	private Date dataSenha;
	private Boolean ativo;
	
	/**
	 * One entry per branch and role pair; all role checks and branch lists below are derived by
	 * scanning it.
	 */
	private List<EUsuarioFilialPapel> filiaisPapeis;
	
	private TIPO_CONTA tipoContaCloud;
	private Date vencimentoAcessoCloud;
	
	/**
	 * Not mapped; starts true for each new instance.
	 */
	private boolean gerarNovaSenha = true;

	/**
	 * Read only by the deprecated getFiliaisGerente and getFiliaisFaturista; isAdmin looks at the
	 * role links instead.
	 */
	@Deprecated
	private boolean adm;
	//TRANSITÓRIO
	@Deprecated
	private List<String> papeis = new ArrayList<String>();
	//TRANSITÓRIO
	@Deprecated
	private List<EFilialPapel> listaFiliais = new ArrayList<EFilialPapel>();
	//TRANSITÓRIO
	@Deprecated
	private List<EFilialPapel> filiaisGerente = new ArrayList<EFilialPapel>();
	//TRANSITÓRIO
	@Deprecated
	private List<EFilialPapel> filiaisFaturista = new ArrayList<EFilialPapel>();

	@Override
	@Transient
	public String getId() {
		// The login is also the primary key, so the identifier and the login are the same value.
		return getLogin();
	}

	@Column(name="ativo")
	public Boolean getAtivo() {
		return ativo;
	}

	@Id
	@Column(name="nome_usuario",length=64)
	public String getLogin() {
		return login;
	}

	@Column(name="nome",nullable=false)
	public String getUsername() {
		return username;
	}

	@Column(name="telefone_usuario")
	public String getTelefone() {
		return telefone;
	}

	@Column(name="email_usuario")
	public String getEmail() {
		return email;
	}
	
	@Column(name="senha")
	public String getSenha() {
		return senha;
	}
	
	/**
	 * updatable=false makes Hibernate write this column only on insert, so later changes to the
	 * field are not saved on update.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="data_inclusao",updatable=false)
	public Date getDataInclusao() {
		return dataInclusao;
	}

	/**
	 * Stored as a date without time of day, and the column requires a value.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="data_senha",nullable=false)
	public Date getDataSenha() {
		return dataSenha;
	}
	
	@OneToMany(mappedBy="usuario")
	@Cache(usage=org.hibernate.annotations.CacheConcurrencyStrategy.READ_WRITE)
	public List<EUsuarioFilialPapel> getFiliaisPapeis() {
		// A null collection yields a fresh empty list that is not kept, so adding to the result
		// before setFiliaisPapeis is called changes nothing on the entity.
		return filiaisPapeis == null ? new ArrayList<EUsuarioFilialPapel>() : filiaisPapeis;
	}
	
	@Transient
	public boolean isAdmin() {

        // Each role check walks the links and compares role names, so it is true once any branch
        // carries that role, and false when there are no links.
        for (EUsuarioFilialPapel ufp : getFiliaisPapeis())
        	if(PAPEL.ADM.getNome().equals(ufp.getPapel().getNome()))
        		return true;
        return false;
	}
	
	@Transient
	public boolean isClienteRecebeCloud() {
        for (EUsuarioFilialPapel ufp : getFiliaisPapeis())
        	if(PAPEL.RECEBE_CLOUD.getNome().equals(ufp.getPapel().getNome()))
        		return true;
        return false;
	}
	
	@Transient
	public boolean isGerente() {
        for (EUsuarioFilialPapel ufp : getFiliaisPapeis())
        	if(PAPEL.GERENTE.getNome().equals(ufp.getPapel().getNome()))
        		return true;
        return false;
	}
	
	@Transient
	public boolean isFaturista() {
        for (EUsuarioFilialPapel ufp : getFiliaisPapeis())
        	if(PAPEL.FATURISTA.getNome().equals(ufp.getPapel().getNome()))
        		return true;
        return false;
	}
	
	@Transient
	public boolean isConferente() {
        for (EUsuarioFilialPapel ufp : getFiliaisPapeis())
        	if(PAPEL.CONFERENTE.getNome().equals(ufp.getPapel().getNome()))
        		return true;
        return false;
	}
	
	@Transient
	public boolean isRemetente() {
        for (EUsuarioFilialPapel ufp : getFiliaisPapeis())
        	if(PAPEL.REMETENTE.getNome().equals(ufp.getPapel().getNome()))
        		return true;
        return false;
	}
	
	@Transient
	public boolean isMonitor() {
        for (EUsuarioFilialPapel ufp : getFiliaisPapeis())
        	if(PAPEL.MONITOR.getNome().equals(ufp.getPapel().getNome()))
        		return true;
        return false;
	}
	
	@Transient
	public boolean isTransp() {
        for (EUsuarioFilialPapel ufp : getFiliaisPapeis())
        	if(PAPEL.TRANSPORTADOR.getNome().equals(ufp.getPapel().getNome()))
        		return true;
        return false;
	}
	
	@Transient
	public boolean isSac() {
        for (EUsuarioFilialPapel ufp : getFiliaisPapeis())
        	if(PAPEL.SAC.getNome().equals(ufp.getPapel().getNome()))
        		return true;
        return false;
	}
	
	@Transient
	public boolean isRelatorios() {
        for (EUsuarioFilialPapel ufp : getFiliaisPapeis())
        	if(PAPEL.RELATORIOS.getNome().equals(ufp.getPapel().getNome()))
        		return true;
        return false;
	}
	
	@Transient
	public boolean isLogado() {
		return true;
	}
	/**
	 * Quem tem papel de Monitor ou privilegio de Faturista
	 */
	@Transient
	public boolean isPrivilegioMonitor() {
		// Example: a user whose only link is GERENTE gets false from isMonitor and isFaturista,
		// then true through isPrivilegioGerente, so this returns true.
		return isMonitor() || isPrivilegioFaturista();
	}
	
	/**
	 * Quem tem papel de Remetente ou privilegio de Gerente
	 */
	@Transient
	public boolean isPrivilegioRemetente() {
		return isRemetente() || isPrivilegioGerente();
	}
	
	@Transient
	public boolean isPrivilegioAdmin() {
		return isAdmin();
	}
	
	@Transient
	public boolean isPrivilegioGerente() {
		// Every privilege that falls back to the manager level also passes for admins, because
		// this one includes isPrivilegioAdmin.
		return isGerente() || isPrivilegioAdmin();
	}
	
	@Transient
	public boolean isPrivilegioFaturista() {
		return isFaturista() || isPrivilegioGerente();
	}
	
	@Transient
	public boolean isPrivilegioConferente() {
		return isConferente() || isPrivilegioGerente();
	}
	
	@Transient
	public boolean isPrivilegioTransportador() {
		return isTransp() || isPrivilegioGerente();
	}
	
	@Transient
	public boolean isPrivilegioRelatorios() {
		return isRelatorios() || isPrivilegioGerente();
	}
	
	@Transient
	public boolean isPrivilegioSac() {
		// SAC and cloud receipt are not inherited from admin or manager; only the exact role
		// counts.
		return isSac();
	}
	
	@Transient
	public boolean isPrivilegioRecebeCloud() {
		return isClienteRecebeCloud();
	}
	
	public void setLogin(String login) {
		this.login = login;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}

	public void setUsername(String nome) {
		this.username = nome;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public void setEmail(String email) {
		this.email = email;
	}
	
	public void setSenha(String senha) {
		this.senha = senha;
	}

	public void setDataInclusao(Date data) {
		this.dataInclusao = data;
	}

	public void setDataSenha(Date datasenha) {
		this.dataSenha = datasenha;
	}
	
	public void setFiliaisPapeis(List<EUsuarioFilialPapel> filiais) {
		filiaisPapeis = filiais;
	}

	public void destroy(){
		// Returns early when the collection is an uninitialized lazy proxy, so detaching the user
		// never loads its links.
		if(filiaisPapeis == null || !Hibernate.isInitialized(filiaisPapeis))
			return;
		
		// Clears the user, branch and role on each link, so the link objects no longer reference
		// them.
		for (Iterator<EUsuarioFilialPapel> iter = filiaisPapeis.iterator(); iter.hasNext();) {
			EUsuarioFilialPapel eufp = iter.next();
			eufp.setFilial(null);
			eufp.setUsuario(null);
			eufp.setPapel(null);
		}		
		// With the list gone, getFiliaisPapeis returns an empty list and every later role check
		// returns false.
		filiaisPapeis = null;
	}
	
	/**	<b>Metodo de acesso as filiais do usuario (de acordo com o papel)</b>
	 * <ul>
	 * <li> Caso seja admin, traz todas as filiais (exceto quando o papel eh ADM).
	 * <li> Caso o papel seja <code>null</code>, traz as filiais de qualquer papel.
	 * </ul>
	 * @param papel - Papel do usuario no sistema.
	 * @return - Retorna a lista de filiais que o usuario tem acesso.
	 * <br />
	 * 
	 * <h2>Exemplos:</h2>
	 * <pre>
	 * // Qualquer papel
	 * List<EFilial> listaFiliais = usuario.getFiliaisPapel(null);
	 * // Usuario gerente
	 * List<EFilial> listaFiliais = usuario.getFiliaisPapel(PAPEL.GERENTE);
	 * </pre>
	 * <br />
	 *
	 */
	@Transient
	public List<EFilial> getFiliaisPapel(PAPEL papel) {
		return getFiliaisPapel(papel, true);
	}

	/**	<b>Metodo de acesso a todos filiais do usuario (de acordo com o papel)</b>
	 * <ul>
	 * <li> Caso seja admin, pode-se usar para qualquer tipo de papel.
	 * <li> Caso nao seja admin, deve-se passar o papel  
	 * </ul>
	 * 
	 * @param papel - Papel do usuario no sistema.
	 * @param trazerTodasSeAdmin - Caso esteja como <code>true</code> e o usuario seja administrador, traz todas as filiais; caso <code>false</code>, traz apenas as filiais dos papeis do usuario.
	 * 
	 * @return - Retorna a lista de filiais que o usuario tem acesso.
	 * <br />
	 * 
	 * <h2>Exemplos:</h2>
	 * <pre>
	 * // Usuario admin, apenas filiais onde a pessoa eh gerente
	 * List<EFilial> listaFiliais = usuario.getFiliaisPapel(PAPEL.GERENTE, false);
	 * // Usuario gerente
	 * List<EFilial> listaFiliais = usuario.getFiliaisPapel(PAPEL.GERENTE);
	 * </pre>
	 * <br />
	 *
	 */
	@Transient
	public List<EFilial> getFiliaisPapel(PAPEL papel, boolean trazerTodasSeAdmin) {
		//Trazer todas as filiais se for admin. Para o nao admin se pede os papeis
		if(trazerTodasSeAdmin && papel != PAPEL.ADM && isAdmin())
			return new ArrayList<EFilial>(new TreeSet<EFilial>(consultarTodasFiliais()));
		
		// Reached by non-admins, by admins asking for ADM, and whenever trazerTodasSeAdmin is
		// false. TreeSet sorts branches by their natural order and drops duplicates, so a branch
		// linked under two roles appears once.
		Set<EFilial> filiais = new TreeSet<EFilial>();
		
		// Example: with links (F1, GERENTE), (F1, FATURISTA), (F2, FATURISTA), papel FATURISTA
		// yields [F1, F2], GERENTE yields [F1], and null yields [F1, F2].
		for(EUsuarioFilialPapel usuarioFilialPapel : getFiliaisPapeis()){
			//Se nao especificou papel, traz todos
			if (papel != null && usuarioFilialPapel.getPapel().getNome().equals(papel.getNome()))
				filiais.add(usuarioFilialPapel.getFilial());
			else if (papel == null)
				filiais.add(usuarioFilialPapel.getFilial());
		}
		
		return new ArrayList<EFilial>(filiais);
	}

	/**
	 * Every branch known to NEmpresa, not filtered by this user's links.
	 */
	private List<EFilial> consultarTodasFiliais() {
		return nEmpresa.listarTodasFiliais();
	}
	
	@Transient
	public List<EUsuarioFilialPapel> getFiliaisPapeisAdminAware(boolean trazerTodasSeAdmin) {
		
		// For admins it builds one new link per branch, each with a new EPapel named ADM and this
		// user as owner; these objects are not added to filiaisPapeis.
		if(trazerTodasSeAdmin && isAdmin()) {
			ArrayList<EUsuarioFilialPapel> lista = new ArrayList<EUsuarioFilialPapel>();
			List<EFilial> filiais = consultarTodasFiliais();
			
			for(EFilial filial : filiais) {
				EUsuarioFilialPapel eufp = new EUsuarioFilialPapel();
				eufp.setFilial(filial);
				EPapel papel  = new EPapel();
				papel.setNome(PAPEL.ADM.getNome());
				eufp.setPapel(papel);
				eufp.setUsuario(this);
				lista.add(eufp);
			}
			return lista;			
		}
		
		// Non-admins, or callers passing false, get the real links, which is an empty list when
		// none are set.
		return getFiliaisPapeis();
	}

	@Transient
	public List<EFilial> getFiliaisComAcesso() {
		
		// Admins get every branch through the synthetic links; everyone else gets each linked
		// branch once, whatever the role.
		List<EUsuarioFilialPapel> ufps = getFiliaisPapeisAdminAware(true);
		Set<EFilial> filiais = new TreeSet<EFilial>();
		for(EUsuarioFilialPapel ufp : ufps) 
			filiais.add(ufp.getFilial());
		ArrayList<EFilial> list = new ArrayList<EFilial>();
		list.addAll(filiais);
		return list;
	}
	
	@Transient
	public List<EFilial> getFiliaisPapelAdm() {
		return getFiliaisPapel(PAPEL.ADM);
	}
	
	@Transient
	public List<EFilial> getFiliaisPapelGerente() {
		return getFiliaisPapel(PAPEL.GERENTE);
	}
	
	/**
	 * Admins pass for every branch and role. Otherwise the switch picks the branch list for the
	 * role, where every non-admin list except ADM's also takes in manager branches, and then the
	 * given CNPJ is matched against that list.
	 */
	public boolean temPermissao(UCpfCnpj filial, PAPEL papel) {
		
		if(isAdmin()) return true; //ADM tem todas permissoes.
		
		List<EFilial> filiais;
		switch (papel) {
			case ADM:
				// For a non-admin asked about ADM, the check runs against every branch where the
				// user holds any role.
				filiais = getFiliaisPapel(null);
				break;
			case GERENTE:
				filiais = getFiliaisPapelGerente();
				break;
			case FATURISTA:
				filiais = getFiliaisPapelFaturista();
				break;
			case CONFERENTE:
				filiais = getFiliaisPapelConferente();
				break;
			case MONITOR:
				filiais = getFiliaisPapelMonitor();
				break;
			case REMETENTE:
				filiais = getFiliaisPapelRemetente();
				break;
			case TRANSPORTADOR:
				filiais = getFiliaisPapelTransportador();
				break;
			// Roles without a case here, such as SAC, RELATORIOS and RECEBE_CLOUD, throw; a null
			// papel fails at the switch with a NullPointerException.
			default:
				throw new RuntimeException("Papel nao mapeado: " + papel);
		}

		return contains(filial, filiais);
	}

	/**
	 * Compares each branch's CNPJ using UCpfCnpj equality; an empty list gives false.
	 */
	private boolean contains(UCpfCnpj filial, List<EFilial> filiais) {
		for(EFilial efil : filiais)
			if(efil.getCnpj().equals(filial))
				return true;
		
		return false;
	}
	
	@Transient
	public List<EFilial> getFiliaisPapelTransportador() {
		// For an admin, getFiliaisPapel(null) takes its admin path because null is not ADM, so
		// every company branch is returned.
		if(isAdmin())
			return getFiliaisPapel(null);

		// Union of transporter and manager branches, sorted and without duplicates.
		Set<EFilial> filiais = new TreeSet<EFilial>();
		filiais.addAll(getFiliaisPapel(PAPEL.TRANSPORTADOR));
		filiais.addAll(getFiliaisPapelGerente());

		return new ArrayList<EFilial>(filiais);
	}
	
	@Transient
	public List<EFilial> getFiliaisPapelFaturista() {
		if(isAdmin())
			return getFiliaisPapel(null);

		Set<EFilial> filiais = new TreeSet<EFilial>();
		filiais.addAll(getFiliaisPapel(PAPEL.FATURISTA));
		filiais.addAll(getFiliaisPapelGerente());
		
		return new ArrayList<EFilial>(filiais);
	}
	
	@Transient
	public List<EFilial> getFiliaisPapelRemetente() {
		if(isAdmin())
			return getFiliaisPapel(null);

		Set<EFilial> filiais = new TreeSet<EFilial>();
		filiais.addAll(getFiliaisPapel(PAPEL.REMETENTE));
		filiais.addAll(getFiliaisPapelGerente());
		
		return new ArrayList<EFilial>(filiais);
	}
	
	@Transient
	public List<EFilial> getFiliaisPapelConferente() {
		if(isAdmin())
			return getFiliaisPapel(null);

		Set<EFilial> filiais = new TreeSet<EFilial>();
		filiais.addAll(getFiliaisPapel(PAPEL.CONFERENTE));
		filiais.addAll(getFiliaisPapelGerente());
		
		return new ArrayList<EFilial>(filiais);
	}

	@Transient
	public List<EFilial> getFiliaisPapelMonitor() {
		if(isAdmin())
			return getFiliaisPapel(null);

		Set<EFilial> filiais = new TreeSet<EFilial>();
		filiais.addAll(getFiliaisPapel(PAPEL.MONITOR));
		// Uses the faturista list, so monitor access also reaches faturista and manager branches.
		filiais.addAll(getFiliaisPapelFaturista());
		return new ArrayList<EFilial>(filiais);
	}
	
	@Transient
	public String getSenhaConfirmacao() {
		// Until a confirmation is set it mirrors senha, so comparing the two passes when no
		// confirmation was given.
		return senhaConfirmacao != null ? senhaConfirmacao : getSenha();
	}
	
	public void setSenhaConfirmacao(String senhaConfirmacao) {
		this.senhaConfirmacao = senhaConfirmacao;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		// Proxy classes are resolved to the entity class without loading them, so a Hibernate
		// proxy and a loaded instance of the same user can be equal.
		if (!HibernateProxyHelper.getClassWithoutInitializingProxy(obj).isAssignableFrom(HibernateProxyHelper.getClassWithoutInitializingProxy(this)))
			return false;
		if (!(obj instanceof EUsuario))
			return false;
		
		EUsuario eusuario = (EUsuario) obj;
		
		// Identity rests on login alone; if either login is null the result is false, even when
		// obj is this same instance.
		if(eusuario.getLogin() != null && getLogin() != null && eusuario.getLogin().equals(getLogin()))
			return true;
		
		return false;
	}

	@Override
	public int hashCode() {
		// Built from the unproxied class name and, when present, the login, the same data equals
		// relies on; two users with a null login share a hash but are never equal.
		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(23, 37).append(HibernateProxyHelper.getClassWithoutInitializingProxy(this).getName());

		if (getLogin() != null) {
			hashCodeBuilder.append("[login: ").append(getLogin().toString()).append("]");
		}

		return hashCodeBuilder.toHashCode();
	}

	@Override
	public String toString() {
		ToStringBuilder toStringBuilder = new ToStringBuilder(this);

		// Login and active flag are appended only when both are set; otherwise only the builder's
		// default prefix is printed.
		if (getLogin() != null && getAtivo() != null) {
			toStringBuilder.append("[login: ").append(getLogin().toString()).append("]");
			toStringBuilder.append("[ativo: ").append(getAtivo().toString()).append("]");
		}
		return toStringBuilder.toString();
	}
	
	@Deprecated
	@Transient
	public List<EFilialPapel> getListaFiliais() {
		return listaFiliais;
	}

	@Deprecated
	@Transient
	public List<EFilialPapel> getFiliaisGerente() {
		// With the deprecated adm flag set, every entry of listaFiliais is returned; otherwise the
		// result keeps only entries carrying the role string, compared ignoring case.
		if (adm) {
			return getListaFiliais();
		} else {
			List<EFilialPapel> listaTemp = new ArrayList<EFilialPapel>();
			for(EFilialPapel filial : listaFiliais)
				for(String papel : filial.getPapeis() )
					if(papel.equalsIgnoreCase("ppl_gerente") ) {
						listaTemp.add(filial);
						// Stops after the first match, so each entry is added at most once.
						break;
					}
			return listaTemp;
		}
	}

	@Deprecated
	@Transient
	public List<EFilialPapel> getFiliaisFaturista() {
		if (adm) {
			return getListaFiliais();
		} else {
			List<EFilialPapel> listaTemp = new ArrayList<EFilialPapel>();
			for(EFilialPapel filial : listaFiliais)
				for(String papel : filial.getPapeis() )
					if(papel.equalsIgnoreCase("ppl_faturista") ) {
						listaTemp.add(filial);
						break;
					}
			return listaTemp;
		}
	}

	@Deprecated
	public void setListaFiliais(List<EFilialPapel> listaFiliais) {
		this.listaFiliais = listaFiliais;
	}

	@Deprecated
	public void addFilial(EFilialPapel efilial) {
		this.listaFiliais.add(efilial);
	}

	@Deprecated
	@Transient
	public boolean isAdm() {
		return adm;
	}

	public void setAdm(boolean adm) {
		this.adm = adm;
	}

	@Deprecated
	public void addPapel(String papel) {
		papeis.add(papel);		
	}
	
	@Deprecated
	public void setPapeis(List<String> papeis) {
		this.papeis = papeis;
	}
	
	@Deprecated
	public void setFiliaisGerente(List<EFilialPapel> filiaisGerente) {
		this.filiaisGerente = filiaisGerente;
	}
	
	@Deprecated
	public void setFiliaisFaturista(List<EFilialPapel> filiaisFaturista) {
		this.filiaisFaturista = filiaisFaturista;
	}

	@Deprecated
	@Transient
	public List<String> getPapel() {
		return papeis;
	}

	@Deprecated
	public void setPapel(List<String> papeis) {
		this.papeis = papeis;
	}

	@Deprecated
	@Transient
	public String getPapeis() {
		StringBuilder temp = new StringBuilder("");
		// Joins the labels with a hyphen: faturista and periferico get their own labels and any
		// other string becomes Administrador, so [ppl_faturista, ppl_x] gives
		// Faturista-Administrador.
		for (String s : papeis) {
			if (!temp.toString().equals(""))
				temp.append("-");
			System.out.println(s);
			if ("ppl_faturista".equalsIgnoreCase(s))
				temp.append("Faturista");
			else if ("ppl_periferico".equalsIgnoreCase(s))
				temp.append("Periferico");
			else
				temp.append("Administrador");
		}
		return temp.toString();
	}
	
	@Transient
	public boolean isGerarNovaSenha() {
		return gerarNovaSenha;
	}

	public void setGerarNovaSenha(boolean gerarNovaSenha) {
		this.gerarNovaSenha = gerarNovaSenha;
	}
	
	/**
	 * Labels shown for the cloud account type; each of the three constants has its own case.
	 */
	public static enum TIPO_CONTA {
		TRIAL, ASSINATURA_MENSAL, EXPIRADA;
		
		@Override
		public String toString() {
			switch (this) {
			case TRIAL: return "Avaliação";
			case ASSINATURA_MENSAL: return "Assinatura Mensal";
			case EXPIRADA: return "Expirada";
			default: return null;
			}
		}
	};
	
	/**
	 * Stored by ordinal, so reordering constants or inserting one before existing ones changes
	 * what stored rows mean.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name="tipo_conta_cloud")
	public TIPO_CONTA getTipoContaCloud() {
		return tipoContaCloud;
	}

	public void setTipoContaCloud(TIPO_CONTA tipoContaCloud) {
		this.tipoContaCloud = tipoContaCloud;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="vencimento_acesso_cloud")
	public Date getVencimentoAcessoCloud() {
		return vencimentoAcessoCloud;
	}

	public void setVencimentoAcessoCloud(Date vencimentoAcessoCloud) {
		this.vencimentoAcessoCloud = vencimentoAcessoCloud;
	}
}
