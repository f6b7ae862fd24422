package br.com.zenmeren.nfe.negocio;

import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.metric.Metric;
import br.com.zenmeren.util.config.Config;
import br.com.zenmeren.util.config.ConfigPool;
import br.com.zenmeren.util.exception.ValidacaoException;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.EntityTransaction;

import org.apache.log4j.Logger;
import org.utils.core.dao.DaoService;
import org.utils.core.dao.DaoServiceImpl;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;
import org.utils.core.dao.transaction.aop.Transacional;
import org.utils.core.exceptions.BaseException;

/**
 * Base for business objects. Each write runs validation, the before-hook, the DAO call and the
 * after-hook in that order, and subclasses override the empty protected hooks to add their own
 * rules.
 */
public class ObjetoNegocio<I> implements IObjetoNegocio<I> {

	private static final Logger LOG = Logger.getLogger(ObjetoNegocio.class);
	
	private DaoService daoService;
	private Config config;
	
	/**
	 * Held in a HashSet, so adding a listener equal to one already present keeps a single entry,
	 * and removal matches by equals/hashCode.
	 */
	private Set<ObjetoNegocioListener<I>> listeners = new HashSet<ObjetoNegocioListener<I>>();
	
	

	@Override
	public void addListener(ObjetoNegocioListener<I> listener) {
		this.listeners.add(listener);
	}

	@Override
	public void removeListener(ObjetoNegocioListener<I> listener) {
		this.listeners.remove(listener);
	}

	public ObjetoNegocio(){		
		
		// The JPA DAO is created through the factory and handed to DaoServiceImpl, so each
		// instance builds its own DaoService.
		JpaDaoImplJse daoHibernate = (JpaDaoImplJse) FactoryUtil.getFactory().create(JpaDaoImplJse.class);
		this.daoService = (DaoService) FactoryUtil.getFactory().create(DaoServiceImpl.class, daoHibernate);
	}

	@Override
	public DaoService getDaoService() {
		return daoService;
	}
	
	/**
	 * Metodo usado na basse para validar antes de incluir uma
	 * entidade.
	 * 
	 * @param entidade
	 *            entidade a ser verificada
	 * @throws ValidacaoException
	 *             - Exceção lançada via alguma mensagem a ser exibida.
	 * 
	 */
	protected void validarInclusao(I entidade) throws ValidacaoException {
		// nada para validar...
	}
	
	/**
	 * Metodo usado na basse para metodos antes de incluir uma
	 * entidade.
	 * 
	 * @param entidade
	 *            entidade a ser verificada
	 */
	protected void antesInclusao(I entidade){
		//por hora nada :S
	}
	
	/**
	 * Metodo usado na basse para metodos depois de incluir uma
	 * entidade.
	 * 
	 * @param entidade
	 *            entidade a ser verificada
	 * 
	 */
	protected void depoisInclusao(I entidade){
		//por hora nada :S
	}
	
	/**
	 * Metodo usado na basse para validar antes de alterar uma
	 * entidade.
	 * 
	 * @param entidade
	 *            entidade a ser verificada
	 * @throws ValidacaoException
	 *             - Exceção lançada via alguma mensagem a ser exibida.
	 * 
	 */
	protected void validarAlteracao(I entidade) throws ValidacaoException {
		// nada para validar...
	}
	
	/**
	 * Metodo usado na basse para metodos antes da alteração de
	 * entidade.
	 * 
	 * @param entidade
	 *            entidade a ser verificada
	 */
	protected void antesAlteracao(I entidade){
		//por hora nada :S
	}
	
	/**
	 * Metodo usado na basse para metodos depoiis da alteração de uma 
	 * entidade.
	 * 
	 * @param entidade
	 *            entidade a ser verificada
	 */
	protected void depoisAlteracao(I entidade){
		//por hora nada :S
	}
	
	
	
	/**
	 * Metodo usado na basse para validar antes de excluir uma
	 * entidade.
	 * 
	 * @param entidade
	 *            entidade a ser verificada
	 * @throws ValidacaoException
	 *             - Exceção lançada via alguma mensagem a ser exibida.
	 * 
	 */
	protected void validarExclusao(I entidade) throws ValidacaoException {
		// nada para validar...
	}
	
	/**
	 * Metodo usado na basse para metodos antes da exclusão uma entidade.
	 * 
	 * @param entidade
	 *            entidade a ser verificada
	 */
	protected void antesExclusao(I entidade){
		//por hora nada :S
	}
	
	/**
	 * Metodo usado na basse para metodos depois da exclusão de uma 
	 * entidade.
	 * 
	 * @param entidade
	 *            entidade a ser verificada
	 */
	protected void depoisExclusao(I entidade){
		//por hora nada :S
	}
	
	
	
	/**
	 * The commitTransacao flag is ignored; this only delegates to incluir(entidade).
	 */
	@Deprecated
	public void incluir(I entidade, boolean commitTransacao) throws ValidacaoException {
		incluir(entidade);
	}

	/* (non-Javadoc)
	 * @see br.com.zenmeren.nfe.negocio.IObjetoNegocio#incluir(java.lang.Object)
	 */
	@Override
	@Metric()
	@Transacional
	public void incluir(I entidade) throws ValidacaoException {
		try {
			
			// Validation comes first, so a ValidacaoException stops before antesInclusao or the
			// DAO runs. depoisInclusao runs only if the DAO call returned normally.
			validarInclusao(entidade);
			antesInclusao(entidade);


			getDaoService().incluir(entidade);
			
			
			depoisInclusao(entidade);
			
		} catch (ValidacaoException e) { // Irá parar aqui quando for uma mensagem
			// ValidacaoException is rethrown unchanged so callers still get the message to show.
			// The log line uses the entity's toString.
			LOG.error(
					"Ocorreu erro de validacao no objeto: "
							+ entidade, e);
			
			throw e;
		} catch (Exception e) {			
			LOG.error(
					"Ocorreu erro ao incluir o objeto: "
							+ entidade, e);
						
			// Any other exception, checked or not, is rethrown as BaseException with the original
			// as cause.
			throw new BaseException(e.getMessage(), e);
		} 
	}
	
	
	/**
	 * The commitTransacao flag is ignored; this only delegates to alterar(entidade).
	 */
	@Deprecated
	public void alterar(I entidade, boolean commitTransacao) throws ValidacaoException {
		alterar(entidade);
	}


	@Override
	@Transacional
	@Metric()
	public void alterar(I entidade) throws ValidacaoException {
		// @Transacional nao tem interceptador aqui: a transacao e aberta neste ponto (se nenhuma
		// estiver aberta), para que as escritas de antesAlteracao e a alteracao sejam uma so.
		EntityTransaction tx = JpaDaoImplJse.openCurrentEntityManager().getTransaction();
		boolean propria = !tx.isActive();
		try {
			
			// Same order as incluir: a validation failure leaves the DAO untouched.
			validarAlteracao(entidade);
			if (propria)
				tx.begin();
			antesAlteracao(entidade);

			getDaoService().alterar(entidade);
			if (propria)
				tx.commit();
			
			depoisAlteracao(entidade);
			
		} 
		catch (ValidacaoException e) { // Irá parar aqui quando for uma mensagem
			LOG.error(
					"Ocorreu erro de validacao no objeto: "
							+ entidade, e);
			
			throw e;
		} 
		catch (Exception e) {			
			
			LOG.error(
					"Ocorreu erro ao alterar o objeto: "
							+ entidade, e);
			
			throw new BaseException(e.getMessage(), e);
		} 
		finally {
			// desfeita (e o contexto descartado) quando a alteracao nao chegou ao commit
			if (propria && tx.isActive())
				JpaDaoImplJse.closeCurrentEntityManager();
		}
	}
	
	/**
	 * The commitTransacao flag is ignored; this only delegates to excluir(entidade).
	 */
	@Deprecated
	public void excluir(I entidade, boolean commitTransacao) throws ValidacaoException {
		excluir(entidade);
	}


	@Override
	@Transacional
	@Metric()
	public void excluir(I entidade) throws ValidacaoException {
		try {
						
			// Same order as incluir: a validation failure leaves the DAO untouched.
			validarExclusao(entidade);
			antesExclusao(entidade);

			getDaoService().excluir(entidade);
			
			depoisExclusao(entidade);
			
		} 
		catch (ValidacaoException e) { // Irá parar aqui quando for uma mensagem
			LOG.error(
					"Ocorreu erro de validacao no objeto: "
							+ entidade, e);
						
			throw e;
		} 
		catch (Exception e) {			
			LOG.error(
					"Ocorreu erro ao excluir o objeto: "
							+ entidade, e);
						
			throw new BaseException(e.getMessage(), e);
		} 
	}

	/**
	 * Retorna um arquivo de mensagens
	 * @return Config
	 */
	protected Config getMessages() {
		// Loaded on the first call, then reused for the life of this instance.
		if (this.config == null) {
			this.config = ConfigPool.getConfig("MessageResources");
		}
		return this.config;
	}

	/**
	 * Monta um EntityUpdateRecorder para entidade informada
	 * @param entity
	 * @return EntityUpdateRecorder, para registra as atualizaçoes
	 */
	public EntityUpdateRecorder newEntityRecorder(Object entity) {
		EntityUpdateRecorder entityRecorder = new EntityUpdateRecorder(entity);
		return entityRecorder;
	}

	
	
}
