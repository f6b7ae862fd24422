package br.com.zenmeren.cte.util;

import br.com.zenmeren.DameAbstractUtil;
import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.cte.dacte.RDacteBean;
import br.com.zenmeren.cte.dacte.RGerarDacte;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.nfe.util.ChaveAcessoUtil;
import br.com.zenmeren.util.exception.NaoExisteDameException;
import br.com.zenmeren.util.exception.NaoExisteLogoException;
import br.com.zenmeren.util.exception.NaoExisteSubDameException;
import br.inf.portalfiscal.cte.TCTe;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Utilitarios para a geraçao do dacte
 */
public class DacteUtil extends DameAbstractUtil<TCTe, RDacteBean>{
    
	private static final Logger LOGGER = Logger.getLogger(DacteUtil.class);
    
    /**
     * The logo has no company fallback: a branch without parameters always throws.
     */
    @Override
    public File getLogo(EFilial filial) throws NaoExisteLogoException {
        // retorna o logo
    	if(filial.getParametros() != null) {
    		return filial.getParametros().getFileLogoDacte();
    	}
    	throw new NaoExisteLogoException("Filial sem parametros: "+filial.getCnpjString());
    }
    
    /**
     * Branch parameters come first. If the branch has none, or its lookup throws
     * NaoExisteDameException, the company parameters are used. Any exception from the company
     * lookup propagates. This assumes getEEmpresa() is not null.
     */
    @Override
    public File getDame(EFilial filial) throws NaoExisteDameException {
        // retorna o dame
    	if(filial.getParametros() != null) {
    		try {
    			return filial.getParametros().getFileDacte();
    		}catch (NaoExisteDameException e) {
    			LOGGER.trace(e);
    		}
    	} 
    	if(filial.getEEmpresa().getParametros() != null) {
    		return filial.getEEmpresa().getParametros().getFileDacte();
    	}
    	throw new NaoExisteDameException("Empresa sem parametros: "+filial.getEEmpresa().getCnpjBase());
    }

	public File getDame(File dirBase) {
		return getDame(dirBase, null);
	}
	
	/**
	 * Same precedence as getDame, but when neither branch nor company has parameters the exception
	 * carries no message.
	 */
	@Override
	public File getSubDame(EFilial filial) throws NaoExisteSubDameException {
		// retorna o subdame
		if(filial.getParametros() != null) {
			try {
				return filial.getParametros().getFileSubDacte();
			}catch (NaoExisteSubDameException e) {
				LOGGER.trace(e);
			}
		} 
		if(filial.getEEmpresa().getParametros() != null) {
			return filial.getEEmpresa().getParametros().getFileSubDacte();
		}
		throw new NaoExisteSubDameException();
	}
	
	public File getSubDame(File dirBase) {
		return getSubDame(dirBase, null);
	}
    
	@Override
    public ChaveAcesso getChaveAcesso(TCTe cteDocument) {
        // retorna a chave de acesso
        return new ChaveAcesso(ChaveAcessoUtil.montarChaveAcesso(cteDocument.getInfCte()));
    }

    @Override
    public String getCnpj(TCTe cteDocument) {
        // retorna o cnpj do emitente
        return cteDocument.getInfCte().getEmit().getCNPJ();
    }

    /**
     * The generator takes its files in a different order than this method receives them: dame,
     * subDacte, logo.
     */
    @Override
    public RGerarDame<TCTe, RDacteBean> getGeradorDame(
            File logo, File dame,File subDacte) {
        // retorna o gerador
        return new RGerarDacte(dame,subDacte, logo);
    }

	/**
	 * Recupera o codigo de emissao do documento
	 * 
	 * @param xmlObject
	 *            classe de documento do cte
	 * @return o codigo do tipo de emissao
	 */
	@Override
	public String getTpEmissao(TCTe xmlObject) {
		return xmlObject.getInfCte().getIde().getTpEmis().toString();
	}
	/**
	 * Retorna os nomes de arquivo padrao
	 * 
	 * 
	 * @return o nome de arquivo padrao
	 */
	@Override
	public String[] getNomesArquivoDame() {
		// The trailing comma adds no element, so the array holds three names.
		return new String[] {
			"dacte_padrao.jasper",
			"dacte-padrao.jasper",
			"dacte.jasper",
		};
	}
	
	/**
	 * Retorna os nomes de arquivo padrao
	 * 
	 * 
	 * @return o nome de arquivo padrao
	 */
	@Override
	public String[] getNomesArquivoSubDame() {
		return new String[] {
			"subdacte_padrao.jasper",
			"subdacte-padrao.jasper",
			"subdacte.jasper",
		};
	}
}
