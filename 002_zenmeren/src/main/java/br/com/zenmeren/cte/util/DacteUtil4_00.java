/*
 * Provides the version-4.00 CT-e pieces for DameAbstractUtil. It reads the access key, emission
 * type and issuer CPF or CNPJ from the TCTe, and it wraps logo, template and sub template into the
 * 4.00 report generator. Both templates are looked up in the branch parameters first. If the
 * branch lookup throws, a warning is logged and the company parameters are used. The logo is read
 * from the branch alone.
 */
package br.com.zenmeren.cte.util;

import br.com.zenmeren.DameAbstractUtil;
import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.cte.dacte.RDacteBean;
import br.com.zenmeren.cte.dacte.RGerarDacteV4_00;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.model.xml.wrapper.support.ChaveAcessoUtil;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.util.exception.NaoExisteDameException;
import br.com.zenmeren.util.exception.NaoExisteLogoException;
import br.com.zenmeren.util.exception.NaoExisteSubDameException;
import br.inf.portalfiscal.cte4_00.TCTe;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utilitarios para a geraçao do dacte
 */
public class DacteUtil4_00 extends DameAbstractUtil<TCTe, RDacteBean> {
  
  private static final Logger LOG = LoggerFactory.getLogger(DacteUtil4_00.class);
  
  @Override
  public ChaveAcesso getChaveAcesso(TCTe tcte) {
    return new ChaveAcesso(ChaveAcessoUtil.montarChaveAcesso(tcte));
  }

  @Override
  public String getTpEmissao(TCTe tcte) {
    return tcte.getInfCte().getIde().getTpEmis().toString();
  }

  @Override
  public String getCnpj(TCTe tcte) {
    // The CPF wins whenever it is set. Only an emitter without a CPF yields its CNPJ.
    if(tcte.getInfCte().getEmit().isSetCPF()) {
    	return tcte.getInfCte().getEmit().getCPF();
    }
    return tcte.getInfCte().getEmit().getCNPJ();
  }

  @Override
  public RGerarDame<TCTe, RDacteBean> getGeradorDame(File logo, File dame, File subDacte) {
    // The constructor order is dame, subDacte, logo, not the logo-first order this method
    // receives.
    return new RGerarDacteV4_00(dame, subDacte, logo);
  }

  @Override
  public File getLogo(EFilial filial) throws NaoExisteLogoException {
    // If the branch has null parameters, this throws at once, with the branch CNPJ in the message.
    // The company is not consulted.
    if(filial.getParametros() != null) {
      return filial.getParametros().getFileLogoDacte();
    }
    throw new NaoExisteLogoException("Filial sem parametros: " + filial.getCnpjString());
  }

  @Override
  public File getDame(EFilial filial) throws NaoExisteDameException {
    if(filial.getParametros() != null) {
      try {
        // A missing branch template is logged, not rethrown, so the lookup can continue at company
        // level.
        return filial.getParametros().getFileDacte();
      } catch(NaoExisteDameException e) {
        LOG.warn("Não existe dame configurado para filial. Vou tentar buscar da empresa");
      }
    }
    // Null company parameters end the search with an exception carrying the company's base CNPJ.
    // Other company-side exceptions propagate.
    if(filial.getEEmpresa().getParametros() == null) {
      throw new NaoExisteDameException("Empresa sem parametros: " + filial.getEEmpresa().getCnpjBase());
    }
    return filial.getEEmpresa().getParametros().getFileDacte();
  }

  @Override
  public File getSubDame(EFilial filial) throws NaoExisteSubDameException {
    if(filial.getParametros() != null) {
      try {
        // The sub template uses the same fallback: branch first, warning on failure, then company.
        return filial.getParametros().getFileSubDacte();
      } catch(NaoExisteSubDameException e) {
        LOG.warn("Não existe subdame configurado para filial. Vou tentar buscar da empresa");
      }
    }
    if(filial.getEEmpresa().getParametros() == null) {
    	throw new NaoExisteSubDameException("Empresa sem parametros: " + filial.getEEmpresa().getCnpjBase());
    }
    return filial.getEEmpresa().getParametros().getFileSubDacte();	      
  }

  @Override
  public String[] getNomesArquivoDame() {
    return new String[] {"dacte_padrao.jasper", "dacte-padrao.jasper", "dacte.jasper",};
  }

  @Override
  public String[] getNomesArquivoSubDame() {
    return new String[] {"subdacte_padrao.jasper", "subdacte-padrao.jasper", "subdacte.jasper",};
  }
}
