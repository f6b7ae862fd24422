package br.com.zenmeren.cte.util;

import br.com.zenmeren.DameAbstractUtil;
import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.cte.dacte.RDacteBean;
import br.com.zenmeren.cte.dacte.RGerarDacteV2_00;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.nfe.util.ChaveAcessoUtil;
import br.com.zenmeren.util.exception.NaoExisteDameException;
import br.com.zenmeren.util.exception.NaoExisteLogoException;
import br.com.zenmeren.util.exception.NaoExisteSubDameException;
import br.inf.portalfiscal.cte2_00.AereoDocument;
import br.inf.portalfiscal.cte2_00.AquavDocument;
import br.inf.portalfiscal.cte2_00.DutoDocument;
import br.inf.portalfiscal.cte2_00.FerrovDocument;
import br.inf.portalfiscal.cte2_00.RodoDocument;
import br.inf.portalfiscal.cte2_00.TCTe;

import java.io.File;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

/**
 * Utilitarios para a geraçao do dacte
 */
public class DacteUtil2_00 extends DameAbstractUtil<TCTe, RDacteBean> {
  
  /**
   * The logo has no company fallback: a branch without parameters always throws.
   */
  @Override
  public File getLogo(EFilial filial) throws NaoExisteLogoException {
    // retorna o logo
    if(filial.getParametros() != null) {
      return filial.getParametros().getFileLogoDacte();
    }
    throw new NaoExisteLogoException("Filial sem parametros: " + filial.getCnpjString());
  }
  
  /**
   * The branch parameters are tried first. A NaoExisteDameException there is dropped without
   * logging, and the company parameters are used next. Any exception from the company lookup
   * propagates.
   */
  @Override
  public File getDame(EFilial filial) throws NaoExisteDameException {
    // retorna o dame
    if(filial.getParametros() != null) {
      try {
        return filial.getParametros().getFileDacte();
      } catch (NaoExisteDameException e) {}
    }
    if(filial.getEEmpresa().getParametros() == null) {
      throw new NaoExisteDameException("Empresa sem parametros: " + filial.getEEmpresa().getCnpjBase());
    }
    return filial.getEEmpresa().getParametros().getFileDacte();
  }
  
  public File getDame(File dirBase) {
    return getDame(dirBase, null);
  }

  /**
   * Same precedence as getDame. When neither branch nor company has parameters, the exception
   * carries no message.
   */
  @Override
  public File getSubDame(EFilial filial) throws NaoExisteSubDameException {
    // retorna o subdame
    if(filial.getParametros() != null) {
      try {
        return filial.getParametros().getFileSubDacte();
      } catch (NaoExisteSubDameException e) {}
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
  public ChaveAcesso getChaveAcesso(TCTe tcte) {
    // retorna a chave de acesso
    return new ChaveAcesso(ChaveAcessoUtil.montarChaveAcesso(tcte.getInfCte()));
  }

  @Override
  public String getCnpj(TCTe tcte) {
    // retorna o cnpj do emitente
    return tcte.getInfCte().getEmit().getCNPJ();
  }

  /**
   * The generator receives dame, subDacte, logo, which is not the order of this method's
   * parameters.
   */
  @Override
  public RGerarDame<TCTe, RDacteBean> getGeradorDame(File logo, File dame, File subDacte) {
    // retorna o gerador
    return new RGerarDacteV2_00(dame, subDacte, logo);
  }

  /**
   * A null infCte, ide or tpEmis raises NullPointerException here.
   */
  @Override
  public String getTpEmissao(TCTe xmlObject) {
    return xmlObject.getInfCte().getIde().getTpEmis().toString();
  }

  @Override
  public String[] getNomesArquivoDame() {
    // Three spellings of one default name. The trailing comma adds no element.
    return new String[] {"dacte_padrao.jasper", "dacte-padrao.jasper", "dacte.jasper",};
  }

  @Override
  public String[] getNomesArquivoSubDame() {
    return new String[] {"subdacte_padrao.jasper", "subdacte-padrao.jasper", "subdacte.jasper",};
  }
  
  // Métodos para extrair objetos XSD dos modais

  /**
   * Retorna um objeto reconhecível a partir de um nó de documento aéreo.
   * @param nodeString xml do nó de documeto
   * @return O root element do nó passado.
   * @throws XmlException Camada de exceção caso algum parâmetro seja inválido 
   */
  public AereoDocument getAereoDocumentFromModalNode(String nodeString) throws XmlException {

    // Parses the string as an AereoDocument. Text that is not well-formed XML, or whose root
    // element does not match this type, raises XmlException.
    XmlOptions opts = new XmlOptions() //
        .setDocumentType(AereoDocument.type);
    return AereoDocument.Factory.parse(nodeString, opts);

  }
  
  /**
   * Retorna um objeto reconhecível a partir de um nó de documento aquaviário.
   * @param nodeString xml do nó de documeto
   * @return O root element do nó passado.
   * @throws XmlException Camada de exceção caso algum parâmetro seja inválido 
   */
  public AquavDocument getAquavDocumentFromModalNode(String nodeString) throws XmlException {

    // Same as the aereo parse, typed as AquavDocument.
    XmlOptions opts = new XmlOptions() //
        .setDocumentType(AquavDocument.type);
    return AquavDocument.Factory.parse(nodeString, opts);

  }

  /**
   * Retorna um objeto reconhecível a partir de um nó de documento duto.
   * @param nodeString xml do nó de documeto
   * @return O root element do nó passado.
   * @throws XmlException Camada de exceção caso algum parâmetro seja inválido 
   */
  public DutoDocument getDutoDocumentFromModalNode(String nodeString) throws XmlException {

    // Same as the aereo parse, typed as DutoDocument.
    XmlOptions opts = new XmlOptions() //
        .setDocumentType(DutoDocument.type);
    return DutoDocument.Factory.parse(nodeString, opts);

  }
  /**
   * Retorna um objeto reconhecível a partir de um nó de documento ferroviário.
   * @param nodeString xml do nó de documeto
   * @return O root element do nó passado.
   * @throws XmlException Camada de exceção caso algum parâmetro seja inválido 
   */
  public FerrovDocument getFerrovDocumentFromModalNode(String nodeString) throws XmlException {

    // Same as the aereo parse, typed as FerrovDocument.
    XmlOptions opts = new XmlOptions() //
        .setDocumentType(FerrovDocument.type);
    return FerrovDocument.Factory.parse(nodeString, opts);

  }
  
  /**
   * Retorna um objeto reconhecível a partir de um nó de documento rodoviário.
   * @param nodeString xml do nó de documeto
   * @return O root element do nó passado.
   * @throws XmlException Camada de exceção caso algum parâmetro seja inválido 
   */
  public RodoDocument getRodoDocumentFromModalNode(String nodeString) throws XmlException {

    // Same as the aereo parse, typed as RodoDocument.
    XmlOptions opts = new XmlOptions() //
        .setDocumentType(RodoDocument.type);
    return RodoDocument.Factory.parse(nodeString, opts);

  }  
}
