/*
 * Records and queries audit entries for the web layer. Each action method builds a detail string
 * from its arguments and hands it to registrarAuditoria. That method takes the IP from the HTTP
 * request and the EUsuario from the session, prefixes the Acao message and inserts an EAuditoria
 * through PAuditoria. The query methods pass their filters straight to PAuditoria.listarAuditoria,
 * with null for any filter a given overload does not take.
 */
package br.com.zenmeren.nfecentral.negocio;

import br.com.zenmeren.nfe.entidade.EUsuario;
import br.com.zenmeren.nfecentral.entidade.EAuditoria;
import br.com.zenmeren.nfecentral.entidade.EAuditoria.Acao;
import br.com.zenmeren.nfecentral.persistencia.PAuditoria;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.exception.ConsultarException;
import br.com.zenmeren.util.exception.IncluirException;
import br.com.zenmeren.util.exception.NaoEncontradoException;

import gov.sefaz.persistencia.Transacao;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class NAuditoria 
{
	private static final Logger log = Logger.getLogger(NAuditoria.class);
	private PAuditoria pauditoria; 
	
	/**
	 * Every insert and query in this class goes through this one PAuditoria, built on the given
	 * transaction.
	 */
	public NAuditoria(Transacao transacao)
	{
		this.pauditoria = new PAuditoria(transacao);
	}

	/**
	 * A missing session user or an IncluirException is only logged, not thrown, so the caller's
	 * action goes on even when its audit row is not written.
	 */
	public void registrarAuditoria(HttpServletRequest request, Acao acao, String mens)
	{		
	    String ip = request.getRemoteAddr();
	    EUsuario eusuario = null;		 
	    // getSession() creates a session if none exists, and the user is read from the EUsuario
	    // attribute; when that attribute is absent nothing is recorded.
	    eusuario = (EUsuario)request.getSession().getAttribute("EUsuario");
	    
	    if(eusuario != null)
	    {   	   
	    	// The timestamp is taken here on the server, not supplied by the caller.
	    	Date data = Calendar.getInstance().getTime();
	    	try 
	    	{
	    		// The description is the Acao message followed by mens. For example, listagem with
	    		// CNPJ 123 and notes 1 to 5 stores "Lista NFe: CNPJ Emitente: 123, NFe's de 1 a
	    		// 5".
	    		pauditoria.inserir( new EAuditoria(ip, eusuario, data, acao, acao.getMensagem()+mens));            	     
	    	} 
	    	catch (IncluirException e)
	    	{	                
	    		log.error("Nao foi possivel registrar auditoria: "+acao.getMensagem()+" "+mens, e);	                
	    		e.printStackTrace();
	    	}
	    } 
	    else 
	    {
	    	log.error("Usuario nao registrado na sessao.");
	    }	    
	}

	
	/**
	 * The eusuario argument only supplies the username text. The record is attributed to the
	 * session's EUsuario, so that attribute must be set before this call or nothing is stored.
	 */
	public void acessoSistema(HttpServletRequest request, EUsuario eusuario)
	{		
		registrarAuditoria(request, Acao.ACESSO_SISTEMA, "Usuario: "+ eusuario.getUsername());
		
	}
	
	public void saidaSistema(HttpServletRequest request)
	{
		registrarAuditoria(request, Acao.SAIDA_SISTEMA, "");
	}
	
	public void listagem(HttpServletRequest request, String cnpjEmi, long numeroNotaInicial, long numeroNotaFinal)
	{
	    registrarAuditoria(request, Acao.LISTAGEM, "CNPJ Emitente: "+cnpjEmi+", NFe's de "+numeroNotaInicial+" a "+numeroNotaFinal);
	}

	public void cancelar(HttpServletRequest request, String cnpjEmi, long numeroNota)
	{
		registrarAuditoria(request, Acao.CANCELAR, "CNPJ Emitente: "+cnpjEmi+", NFe n.\ufffd "+numeroNota);
						
	}

	public void inutilizar(HttpServletRequest request, String uf, UCpfCnpj cnpj, String ano, Integer serie, Long numrInicial, Long numrFinal, String justificativa)
	{
		registrarAuditoria(request, Acao.INUTILIZAR, "Unidade: "+cnpj+", UF: "+uf+", Ano: "+ano+", Serie: "+serie+", Numeracao de "+numrInicial+" a "+numrFinal);
				
	}

	public void consultar(HttpServletRequest request, String cnpjEmi, long numeroNota)
	{
		registrarAuditoria(request, Acao.CONSULTA, "CNPJ Emitente: "+cnpjEmi+", NFe n. "+numeroNota);
				
	}


	public void reEnviar(HttpServletRequest request, String cnpjEmi, long numeroLote)
	{
		registrarAuditoria(request, Acao.REENVIO, "CNPJ Emitente: "+cnpjEmi+", Lote n. "+numeroLote);
				
	}

	public void enviar(HttpServletRequest request, long lote, String result)
	{
		registrarAuditoria(request, Acao.ENVIO, "Lote n. "+lote+": "+result);
				
	}

	/**
	 * Only the first vararg is used and any others are ignored, and a call with no values throws
	 * ArrayIndexOutOfBoundsException. consultarContribuinte and cadastroCliente work the same way.
	 */
	public void receber(HttpServletRequest request, String ... mens)
	{
		registrarAuditoria(request, Acao.RECEBIMENTO, "NFe n. "+mens[0]);
				
	}

	public void consultarContribuinte(HttpServletRequest request, String ... mens)
	{	    
		registrarAuditoria(request, Acao.CONSULTA_CONTRIBUINTE, "Contribuinte "+mens[0]);
	
	}

	public void relatorioMensal(HttpServletRequest request, String cnpj, String anoMes)
	{
		registrarAuditoria(request, Acao.RELATORIO_MENSAL, "Unidade: "+cnpj+", Ano/Mes: "+anoMes);
				
	}

	public void relatorioInutilizadas(HttpServletRequest request, String cnpj, Date dataMin, Date dataMax)
	{
		// A new formatter is made on each call, and it writes dates as a two-digit day, a
		// two-digit month and a four-digit year separated by slashes.
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
		registrarAuditoria(request, Acao.RELATORIO_INUTILIZADAS, "Unidade: "+cnpj+", Periodo Inicial: "+f.format(dataMin)+", Periodo Final: "+f.format(dataMax));
				
	}

	public void relatorioFalhasSequencia(HttpServletRequest request, String cnpj, Date data)
	{
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
		registrarAuditoria(request, Acao.RELATORIO_FALHAS_SEQUENCIA, "Unidade: "+cnpj+", Data Limite: "+f.format(data));
				
	}

	public void relatorioRejeitadas(HttpServletRequest request, String cnpj, Date dataMin, Date dataMax)
	{
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
		registrarAuditoria(request, Acao.RELATORIO_REJEITADAS, "Unidade: "+cnpj+", Periodo Inicial: "+f.format(dataMin)+", Periodo Final: "+f.format(dataMax));
				
	}
	
	public void cadastroCliente(HttpServletRequest request, String ... mens)
	{
		registrarAuditoria(request, Acao.CADASTRO_CLIENTE, mens[0]);
		
	}
	
	public void novoUsuario(HttpServletRequest request, EUsuario eusuario)
	{
		registrarAuditoria(request, Acao.NOVO_USUARIO, eusuario.getLogin());
	}
	
	public void excluirUsuario(HttpServletRequest request, EUsuario eusuario)
	{
		registrarAuditoria(request, Acao.EXCLUIR_USUARIO, eusuario.getLogin());
	}
	
	public void editarUsuario(HttpServletRequest request, EUsuario eusuario)
	{
		registrarAuditoria(request, Acao.EDITAR_USUARIO, eusuario.getLogin());
	}
	
	/**
	 * With an empty suffix, the stored description is just the CONFIGURACOES message.
	 */
	public void configuracoes( HttpServletRequest request)
	{
		registrarAuditoria(request, Acao.CONFIGURACOES, "");
	}
		
	public void editarPerfil(HttpServletRequest request, EUsuario eusuario)
	{
		registrarAuditoria(request, Acao.EDITAR_PERFIL, "Perfil: "+eusuario.getLogin());
	}
	
	/**
	 * Filters by login only and passes null for the date and action filters.
	 */
	public List<EAuditoria> consultaAuditoria(String loginUsuario) throws ConsultarException, NaoEncontradoException
	{
		return pauditoria.listarAuditoria(loginUsuario, null, null, null);
	}
	
	/**
	 * Passes null for every filter.
	 */
	public List<EAuditoria> listar() throws ConsultarException, NaoEncontradoException
	{
		return pauditoria.listarAuditoria(null, null, null, null);		
	}
	
	public List<EAuditoria> listar(String loginUsuario, Date dataInicial, Date dataFinal, Acao acao) throws ConsultarException, NaoEncontradoException
	{
		return pauditoria.listarAuditoria(loginUsuario, dataInicial, dataFinal, acao);		
	}
	
	public List<EAuditoria> listar(String loginUsuario, Date dataInicial, Date dataFinal) throws ConsultarException, NaoEncontradoException
	{
		return pauditoria.listarAuditoria(loginUsuario, dataInicial, dataFinal, null);		
	}
	
	/**
	 * Counts entries for the login through PAuditoria.contar; unlike the list methods, it declares
	 * no NaoEncontradoException.
	 */
	public Long contar(String loginUsuario) throws ConsultarException
	{
		return pauditoria.contar(loginUsuario);
	}
	
}
