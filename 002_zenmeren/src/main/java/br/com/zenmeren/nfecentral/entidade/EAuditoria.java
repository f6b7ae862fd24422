/*
 * Holds one audit record: the client IP, the EUsuario who acted, when it happened, which Acao it
 * was and a free-text description. NAuditoria builds each record with the five-argument
 * constructor, using a description that begins with the Acao's message.
 */
package br.com.zenmeren.nfecentral.entidade;

import br.com.zenmeren.nfe.entidade.EUsuario;

import java.util.Date;

public class EAuditoria
{
	
	/**
	 * Stays 0 until setIdAuditoria is called, since neither constructor sets it.
	 */
	private long idAuditoria;
	private String ip;
	private EUsuario eusuario;
	private Date data;
	private Acao acao;
	private String descricao;
	
	/**
	 * Each audit action carries a short code and a message prefix that NAuditoria puts in front of
	 * the description text.
	 */
	public enum Acao
	{
		/**
		 * ACESSO_SISTEMA and SAIDA_SISTEMA share the code ACS, so the code alone does not tell
		 * these two apart; only their messages differ.
		 */
		ACESSO_SISTEMA("ACS","Acesso ao Sistema: "),		
		SAIDA_SISTEMA("ACS","Saída do Sistema: "),       
	    LISTAGEM("LT","Lista NFe: "),
	    CANCELAR("CC","Cancela NFe: "),		
  		INUTILIZAR("IN","Numeração Inutilizada: "),
  		CONSULTA("CS","Consulta NFe: "),
  		ENVIO("EV","Envio NFe: "),
  		REENVIO("REV","Reenvio NFe: "),
	    RECEBIMENTO("RC","Recebe NFe: "),
	    CONSULTA_CONTRIBUINTE("CSC","Consulta Contribuinte: "),        
	    RELATORIO_MENSAL("RM","Relatorio Mensal: "),
	    RELATORIO_INUTILIZADAS("RI","Relatorio de NFe Inutilizadas: "),
	    RELATORIO_FALHAS_SEQUENCIA("RS","Relatorio de Falhas de Sequência: "),
	    RELATORIO_REJEITADAS("RR","Relatorio de NFe's Rejeitadas: "),
	    CADASTRO_CLIENTE("CCLI","Cadastro de Cliente: " ),
	    NOVO_USUARIO("NU","Cadastrado Novo Usuário: "),
	    EXCLUIR_USUARIO("EXU","Excluido Usuário: "),
	    EDITAR_USUARIO("EDU","Editado dados do Usuário: "),
	    /**
	     * Unlike the other messages, this one has no trailing colon and space, so appended text
	     * follows it directly.
	     */
	    CONFIGURACOES("CONF","Mudança nas Configurações"),
	    EDITAR_PERFIL("EDP","Edição de Perfil: ");	
	    
	    
	    
	    private String codigo;
	    private String mensagem;
	    
	    private Acao( String codigo, String mensagem )
	    {
	    	this.codigo = codigo;
	    	this.mensagem = mensagem;
	    }
	    
	    public String getCodigo()
	    {
	        return this.codigo;
	    }
	    
	    /**
	     * Enum constants exist once per class loader, so this setter and setMensagem change the
	     * value for every caller of the constant, not just one record.
	     */
	    public void setCodigo( String c )
	    {
	    	this.codigo = c;
	    }
	    
	    public String getMensagem()
	    {
	        return this.mensagem;
	    }
	    
	    public void setMensagem( String m )
	    {
	    	this.mensagem = m;
	    }
	    	    
	   
	}
	
	/**
	 * Leaves every field null and the id 0, for code that fills the record through setters.
	 */
	public EAuditoria() {}
	
	public EAuditoria (String ip, EUsuario eusuario, Date data, Acao acao, String descricao)
	{
		this.ip = ip;
		this.eusuario = eusuario;
		this.data = data;
		this.acao = acao;
		this.descricao = descricao;
	}
	
	

	
	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public EUsuario getEusuario() {
		return eusuario;
	}
	
	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public Acao getAcao() {
		return acao;
	}

	public void setAcao(Acao acao) {
		this.acao = acao;
	}


	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public void setEusuario(EUsuario eusuario) {
		this.eusuario = eusuario;
	}
	
	public long getIdAuditoria() {
		return idAuditoria;
	}

	public void setIdAuditoria(long idAuditoria) {
		this.idAuditoria = idAuditoria;
	}
    
}
