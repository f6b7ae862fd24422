package br.com.zenmeren.cte.dacte;

import br.com.zenmeren.dame.IRDameBean;
import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.dfeholder.enums.VERSAO_ME;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.nfe.util.XmlBeanUtilCte;
import br.com.zenmeren.relatorio.util.io.QrCodeUtil;
import br.com.zenmeren.util.Arquivo;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.FormatadorCampo;
import br.com.zenmeren.util.UCpfCnpj;
import br.inf.portalfiscal.cte.TCTe;
import br.inf.portalfiscal.cte1_04.AereoDocument;
import br.inf.portalfiscal.cte1_04.AquavDocument;
import br.inf.portalfiscal.cte1_04.DutoDocument;
import br.inf.portalfiscal.cte1_04.FerrovDocument;
import br.inf.portalfiscal.cte1_04.RodoDocument;

import java.io.File;
import java.io.InputStream;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Bean que sera utilizado para gerar o DACTE.
 */
public class RDacteBean implements IRDameBean {

    /**
     * Flat bean behind the DACTE report. Plain setters replace a field. The overloads that take
     * schema elements or arrays (unversioned TCTe, 1.04, 2.00, 3.00 and 4.00) turn them into
     * display text and append to lists that are created on first use. Filling the same section
     * twice therefore duplicates its entries. QR code images are fixed at 150 by 150.
     */
    private static final int LARGURA_QRCODE = 150;
    private static final int ALTURA_QRCODE = 150;
    private static final Logger LOGGER = Logger.getLogger(RDacteBean.class);
    
    private Long cUF;
	private String chaveAcesso;
	private String tipoCTe;
	private String tpServ;
	private String formPag;
	private String modal;
	private String modelo;
	private Long serie;
	private Long numeroCTe;
	private Date dataEmissao;
	private String codigoBarras;
	private InputStream codigoBarrasImagem;
	private String codigoBarrasAdicional;
	private InputStream codigoBarrasAdicionalImagem;
	private String naturezaOperacao;
	private String cfop;
	private String ufEmit;
  	private Long cMunIni;
  	private String xMunIni;
  	private String ufIni;
  	private Long cMunFim;
  	private String xMunFim;
  	private String ufFim;
  	private String toma;
  	private String tipoImp;
  	private String tpEmis;
  	private int digitoVerificador;
  	private int tpAmb;
  	private int tpCTe;
  	private int procEmi;
  	private String verProc;
  	private String refCTE;
  	private Long cMunEmi;
  	private String xMunEmi;
  	private String ufEmi;
  	private int retira;
  	private String retiraDet;
  	private Long nProt;
  	private Date dhProt;
  	private Integer formPagCodigo;
  	private Date dhContingencia;
  	private String justificativaContigencia;
  	private Integer indGlobalizado;
  	private String infGlobalizado;
  	private String toma4CnpjCpf;
  	private String toma4IE;
  	private String toma4Xnome;
  	private String toma4Xfant;
  	private String toma4Fone;
  	private String toma4Endereco;
  	private String toma4XCpl;
  	private String toma4XMunicipio;
  	private Long toma4CMunicipio;
  	private String toma4BairroDistrito;
  	private String toma4Cep;
  	private String toma4UF;
  	private String toma4CPais;
  	private String toma4XPais;
  	private Integer tomaCodigo;
  	private String tpPer;
    private Date dProg;	//Data
    private Date dIni; //Data
    private Date dFim; //Data
    private String tpHor;
    private Time hProg; //Hora
    private Time hIni; //Hora
    private Time hFim; //Hora
    private String caracAd;
    private String caracSer;
    private String xFuncEmissor;
    private String orig;
    private List<String> xPass;
    private String xDest;
    private String xRota;
    private String origCalc; 
    private String destCalc; 
    private String xObs;
	private String obsCont;
	private String obsFisco;
	private Map<String, String> mapObsCont = new HashMap<String, String>();
	private Boolean statusCancelado;

    //*********** Emit ***********
	private String emiCNPJ;
	private String emiIE;
	private String emiRazaoSocial;
	private String emiXFant;
	private String emiEndereco;
	private String emiComplemento;
	private String emiBairro;
	private Long emiCMun;	
	private String emiXMun;
	private String emiCep;
	private String emiUf;
	private String emiCPais;
	private String emiXPais;
	private String emiFone;

	//*********** Rem ***********
	private String remCnpjcpf;
	private String remIE;
	private String remRazaoSocial;
	private String remXFant;
	private String remFone;
	private String remEndereco;
	private String remComplemento;
	private String remBairro;
	private Long remCMun;
	private String remXMun;
	private String remCep;
	private String remUf;
	private String remCPais;
	private String remXPais;
	private List <InformacoesNF> infNF;
	private List <InformacoesNFe> infNFe;
	private List <InformacoesOutros> infOutros;
	private String remEmail;

	//*********** Dest ***********
	private String desRazaoSocial; 
	private String desInscricaoEstadual; 
	private String desCnpjcpf; 
	private String desFone; 
	private String desISUF; 
	private String desEndereco; 
	private String desXCompl; 
	private Long desCMun; 
	private String desXMunicipio; 
	private String desBairroDistrito; 
	private String desCep; 
	private String desUf; 
	private String desCPais; 
	private String desXPais; 
	
	//*********** Loc *************
	private String locCnpjCpf;
	private String locRazaoSocial;
	private String locEndereco;
	private String locXCompl;
	private Long locCMun;
	private String locXMunicipio;
	private String locFoneFax;
	private String locBairroDistrito;
	private String locCep;
	private String locUf;
	private String locCPais;
	private String locXPais;
	
	private String desEmail;
	
	//*********** Exped ***********
	private String exCnpjcpf;
	private String exInscricaoEstadual;
	private String exRazaoSocial;
	private String exEndereco;
	private String exFone; //String
	private String exComplemento;
	private String exXBairro;
	private Long exCMun;
	private String exXMun;
	private String exCep;
	private String exUf;
	private String exCPais;
	private String exXPais;
	private String exEmail;

	//*********** receb ***********
	private String recCnpjcpf;
	private String recInscricaoEstadual;
	private String recRazaoSocial;
	private String recFone;
	private String recEndereco;
	private String recxComplemento;
	private String recXBairro;
	private Long recCMun;
	private String recXMun;
	private String recCep;
	private String recUf;
	private String recCPais;
	private String recXPais;
	private String recEmail;

	//********* TPrest *****************
	private Double vTPrest;
	private Double vRec;
	private List<String> comp;
	private List <Componente> componentes;

	//*********** Imposto ***********
	private String cst;
	private Double baseCalculoICMS;
	private Double aliquotaICMS;
	private Double valorICMS;
	private Double pRedBC;
	private Double vCred;
	private Double vTotTrib;
	private String infoAdFisco;
	private Integer simplesNacional;
		
	//********** Referenciadas ***********
	
    private String infChCte;
    private Date infDEmi;
    
    private Double infCteNormVMerc;
    private String infCteNormProdPred;
    private String infCteNormXOutCat;
    private List <String> infCteNormInfQ;
    private List<ContQt> infCteNormContQ;
    private Map<String,String> infCteNormInfQMap;
    private List<EmitDocAnt> infCteNormEmitAnt;
    /**
     * Filled only by the setInfCteNormSeguro overloads, which append to it.
     */
    @Deprecated
    private List<Seguro> infCteNormSeguro;
    private Rodoviario infCteNormRodo;
    private Aereoviario infCteNormAereo;
    private Aquaviario infCteNormAquav;
    private Ferroviario infCteNormFerrov;
    private Dutoviario infCteNormDuto;
    private Multimodal infCteNormMultimodal;
    private List<Peri> infCteNormPeri;
    private List<VeicNovo> infCteNormVeicNovo;
    private InfCteNormCobranca infCteNormCobr;
    
    private String subsChCte;
    private String subsRefCte;
    private String subsRefNfe;
    private String subsCnpj;
    private String subsMod;
    private String subsSerie;
    private String subsSubSerie;
    private String subsNro;
    private Double subsValor;
    private Date subsDEmi;
   
	private boolean contingencia;
	private boolean homologacao;
    
    private List<DocumentoOriginario> documentosOriginarios;
    private List<InfCTeComp> infCteComp;
	private String xmlCustomizado;
	private Object valorXmlCustomizado;
	
	/**
	 * QRCode.
	 */
	private String qrCode;
	private InputStream qrCodeInputStream;
	
	
	//*********** gets e sets *********** 

	/**
	 * @return the XML para gerar o QRCODE
	 */
	public String getQrCode() {
		return qrCode;
	}
	/**
	 * @param qrCode the qrCode to set
	 */
	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}
	
    /**
     * @return the imagem do QRCode
     */
    InputStream getQrCodeImagem() {
    	// A blank qrCode returns null without generating anything. Any exception during generation
    	// or the temp-file copy is logged as a warning and null is returned, so the report renders
    	// a blank image instead of failing.
    	InputStream is = null;
    	if(StringUtils.isNotBlank(qrCode)) {
	        try {
	        	File tmp = File.createTempFile("qrcode", "png");
	        	FileUtils.copyInputStreamToFile(QrCodeUtil.gerarQrCodeInputStream(qrCode, LARGURA_QRCODE, ALTURA_QRCODE), tmp);
	        	is = FileUtils.openInputStream(tmp);
	        	Arquivo.trackFile(tmp, is);
	        } catch (Exception e) {
	            LOGGER.warn("Nao foi possivel gerar o QRCode. Relatorio sera gerado com imagem em branco.", e);
	            is = null;
	        }
    	}
        return is;
    }
	
	

	/**
	 * @return the cUF
	 */
	public Long getCUF() {
		return cUF;
	}

	/**
	 * @param cUF the cUF to set
	 */
	public void setCUF(Long cUF) {
		this.cUF = cUF;
	}

	/**
	 * @return the chaveAcesso
	 */
	public String getChaveAcesso() {
		return chaveAcesso;
	}

	/**
	 * @param chaveAcesso the chaveAcesso to set
	 */
	public void setChaveAcesso(String chaveAcesso) {
		this.chaveAcesso = chaveAcesso;
	}

	/**
	 * @return the tipoCTe
	 */
	public String getTipoCTe() {
		return tipoCTe;
	}

	/**
	 * @param tipoCTe the tipoCTe to set
	 */
	public void setTipoCTe(String tipoCTe) {
		this.tipoCTe = tipoCTe;
	}

	/**
	 * @return the tpServ
	 */
	public String getTpServ() {
		return tpServ;
	}

	/**
	 * @param tpServ the tpServ to set
	 */
	public void setTpServ(String tpServ) {
		this.tpServ = tpServ;
	}

	/**
	 * @return the formPag
	 */
	public String getFormPag() {
		return formPag;
	}

	/**
	 * @param formPag the formPag to set
	 */
	public void setFormPag(String formPag) {
		this.formPag = formPag;
	}

	/**
	 * @return the modal
	 */
	public String getModal() {
		return modal;
	}

	/**
	 * @param modal the modal to set
	 */
	public void setModal(String modal) {
		this.modal = modal;
	}

	/**
	 * @return the serie
	 */
	public Long getSerie() {
		return serie;
	}

	/**
	 * @param serie the serie to set
	 */
	public void setSerie(Long serie) {
		this.serie = serie;
	}

	/**
	 * @return the numeroCTe
	 */
	public Long getNumeroCTe() {
		return numeroCTe;
	}

	/**
	 * @param numeroCTe the numeroCTe to set
	 */
	public void setNumeroCTe(Long numeroCTe) {
		this.numeroCTe = numeroCTe;
	}

	/**
	 * @return the dataEmissao
	 */
	public Date getDataEmissao() {
		return dataEmissao;
	}

	/**
	 * @param dataEmissao the dataEmissao to set
	 */
	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	/**
	 * @return the codigoBarras
	 */
	public String getCodigoBarras() {
		return codigoBarras;
	}

	/**
	 * @param codigoBarras the codigoBarras to set
	 */
	public void setCodigoBarras(String codigoBarras) {
		this.codigoBarras = codigoBarras;
	}
	
	/**
	 * @return the codigoBarrasImagem
	 */
	public InputStream getCodigoBarrasImagem() {
		return codigoBarrasImagem;
	}

	/**
	 * @param codigoBarrasImagem the codigoBarrasImagem to set
	 */
	public void setCodigoBarrasImagem(InputStream codigoBarrasImagem) {
		this.codigoBarrasImagem = codigoBarrasImagem;
	}
	

	/**
	 * @return the codigoBarrasAdicional
	 */
	public String getCodigoBarrasAdicional() {
		return codigoBarrasAdicional;
	}

	/**
	 * @param codigoBarrasAdicional the codigoBarrasAdicional to set
	 */
	public void setCodigoBarrasAdicional(String codigoBarrasAdicional) {
		this.codigoBarrasAdicional = codigoBarrasAdicional;
	}

	/**
	 * @return the codigoBarrasAdicionalImagem
	 */
	public InputStream getCodigoBarrasAdicionalImagem() {
		return codigoBarrasAdicionalImagem;
	}

	/**
	 * @param codigoBarrasAdicionalImagem the codigoBarrasAdicionalImagem to set
	 */
	public void setCodigoBarrasAdicionalImagem(
			InputStream codigoBarrasAdicionalImagem) {
		this.codigoBarrasAdicionalImagem = codigoBarrasAdicionalImagem;
	}

	/**
	 * @return the naturezaOperacao
	 */
	public String getNaturezaOperacao() {
		return naturezaOperacao;
	}

	/**
	 * @param naturezaOperacao the naturezaOperacao to set
	 */
	public void setNaturezaOperacao(String naturezaOperacao) {
		this.naturezaOperacao = naturezaOperacao;
	}

	/**
	 * @return the cfop
	 */
	public String getCfop() {
		return cfop;
	}

	/**
	 * @param cfop the cfop to set
	 */
	public void setCfop(String cfop) {
		this.cfop = cfop;
	}

	/**
	 * @return the ufEmit
	 */
	public String getUfEmit() {
		return ufEmit;
	}

	/**
	 * @param ufEmit the ufEmit to set
	 */
	public void setUfEmit(String ufEmit) {
		this.ufEmit = ufEmit;
	}

	/**
	 * @return the cMunIni
	 */
	public Long getCMunIni() {
		return cMunIni;
	}

	/**
	 * @param cMunIni the cMunIni to set
	 */
	public void setCMunIni(Long cMunIni) {
		this.cMunIni = cMunIni;
	}

	/**
	 * @return the xMunIni
	 */
	public String getXMunIni() {
		return xMunIni;
	}

	/**
	 * @param xMunIni the xMunIni to set
	 */
	public void setXMunIni(String xMunIni) {
		this.xMunIni = xMunIni;
	}

	/**
	 * @return the ufIni
	 */
	public String getUfIni() {
		return ufIni;
	}

	/**
	 * @param ufIni the ufIni to set
	 */
	public void setUfIni(String ufIni) {
		this.ufIni = ufIni;
	}

	/**
	 * @return the cMunFim
	 */
	public Long getCMunFim() {
		return cMunFim;
	}

	/**
	 * @param cMunFim the cMunFim to set
	 */
	public void setCMunFim(Long cMunFim) {
		this.cMunFim = cMunFim;
	}

	/**
	 * @return the xMunFim
	 */
	public String getXMunFim() {
		return xMunFim;
	}

	/**
	 * @param xMunFim the xMunFim to set
	 */
	public void setXMunFim(String xMunFim) {
		this.xMunFim = xMunFim;
	}

	/**
	 * @return the ufFim
	 */
	public String getUfFim() {
		return ufFim;
	}

	/**
	 * @param ufFim the ufFim to set
	 */
	public void setUfFim(String ufFim) {
		this.ufFim = ufFim;
	}

	/**
	 * @return the toma
	 */
	public String getToma() {
		return toma;
	}

	/**
	 * @param toma the toma to set
	 */
	public void setToma(String toma) {
		this.toma = toma;
	}

	/**
	 * @return the tipoImp
	 */
	public String getTipoImp() {
		return tipoImp;
	}

	/**
	 * @param tipoImp the tipoImp to set
	 */
	public void setTipoImp(String tipoImp) {
		this.tipoImp = tipoImp;
	}

	/**
	 * @return the tpEmis
	 */
	public String getTpEmis() {
		return tpEmis;
	}

	/**
	 * @param tpEmis the tpEmis to set
	 */
	public void setTpEmis(String tpEmis) {
		this.tpEmis = tpEmis;
	}

	/**
	 * @return the digitoVerificador
	 */
	public int getDigitoVerificador() {
		return digitoVerificador;
	}

	/**
	 * @param digitoVerificador the digitoVerificador to set
	 */
	public void setDigitoVerificador(int digitoVerificador) {
		this.digitoVerificador = digitoVerificador;
	}

	/**
	 * @return the tpAmb
	 */
	public int getTpAmb() {
		return tpAmb;
	}

	/**
	 * @param tpAmb the tpAmb to set
	 */
	public void setTpAmb(int tpAmb) {
		this.tpAmb = tpAmb;
	}

	/**
	 * @return the tpCTe
	 */
	public int getTpCTe() {
		return tpCTe;
	}

	/**
	 * @param tpCTe the tpCTe to set
	 */
	public void setTpCTe(int tpCTe) {
		this.tpCTe = tpCTe;
	}

	/**
	 * @return the procEmi
	 */
	public int getProcEmi() {
		return procEmi;
	}

	/**
	 * @param procEmi the procEmi to set
	 */
	public void setProcEmi(int procEmi) {
		this.procEmi = procEmi;
	}

	/**
	 * @return the verProc
	 */
	public String getVerProc() {
		return verProc;
	}

	/**
	 * @param verProc the verProc to set
	 */
	public void setVerProc(String verProc) {
		this.verProc = verProc;
	}
	

	/**
	 * @return the refCTE
	 */
	public String getRefCTE() {
		return refCTE;
	}

	/**
	 * @param refCTE the refCTE to set
	 */
	public void setRefCTE(String refCTE) {
		this.refCTE = refCTE;
	}

	/**
	 * @return the cMunEmi
	 */
	public Long getCMunEmi() {
		return cMunEmi;
	}

	/**
	 * @param cMunEmi the cMunEmi to set
	 */
	public void setCMunEmi(Long cMunEmi) {
		this.cMunEmi = cMunEmi;
	}

	/**
	 * @return the xMunEmi
	 */
	public String getXMunEmi() {
		return xMunEmi;
	}

	/**
	 * @param xMunEmi the xMunEmi to set
	 */
	public void setXMunEmi(String xMunEmi) {
		this.xMunEmi = xMunEmi;
	}

	/**
	 * @return the ufEmi
	 */
	public String getUfEmi() {
		return ufEmi;
	}

	/**
	 * @param ufEmi the ufEmi to set
	 */
	public void setUfEmi(String ufEmi) {
		this.ufEmi = ufEmi;
	}

	/**
	 * @return the retira
	 */
	public int getRetira() {
		return retira;
	}

	/**
	 * @param retira the retira to set
	 */
	public void setRetira(int retira) {
		this.retira = retira;
	}

	/**
	 * @return the retiraDet
	 */
	public String getRetiraDet() {
		return retiraDet;
	}

	/**
	 * @param retiraDet the retiraDet to set
	 */
	public void setRetiraDet(String retiraDet) {
		this.retiraDet = retiraDet;
	}

	/**
	 * @return the toma4CnpjCpf
	 */
	public String getToma4CnpjCpf() {
		return toma4CnpjCpf;
	}

	/**
	 * @param toma4CnpjCpf the toma4CnpjCpf to set
	 */
	public void setToma4CnpjCpf(String toma4CnpjCpf) {
		this.toma4CnpjCpf = toma4CnpjCpf;
	}

	/**
	 * @return the toma4IE
	 */
	public String getToma4IE() {
		return toma4IE;
	}

	/**
	 * @param toma4ie the toma4IE to set
	 */
	public void setToma4IE(String toma4ie) {
		toma4IE = toma4ie;
	}

	/**
	 * @return the toma4Xnome
	 */
	public String getToma4Xnome() {
		return toma4Xnome;
	}

	/**
	 * @param toma4Xnome the toma4Xnome to set
	 */
	public void setToma4Xnome(String toma4Xnome) {
		this.toma4Xnome = toma4Xnome;
	}

	/**
	 * @return the toma4Xfant
	 */
	public String getToma4Xfant() {
		return toma4Xfant;
	}

	/**
	 * @param toma4Xfant the toma4Xfant to set
	 */
	public void setToma4Xfant(String toma4Xfant) {
		this.toma4Xfant = toma4Xfant;
	}

	/**
	 * @return the toma4Fone
	 */
	public String getToma4Fone() {
		return toma4Fone;
	}

	/**
	 * @param toma4fone the toma4Fone to set
	 */
	public void setToma4Fone(String toma4fone) {
		toma4Fone = toma4fone;
	}

	/**
	 * @return the toma4Endereco
	 */
	public String getToma4Endereco() {
		return toma4Endereco;
	}

	/**
	 * @param toma4Endereco the toma4Endereco to set
	 */
	public void setToma4Endereco(String toma4Endereco) {
		this.toma4Endereco = toma4Endereco;
	}

	/**
	 * @return the toma4XCpl
	 */
	public String getToma4XCpl() {
		return toma4XCpl;
	}

	/**
	 * @param toma4XCpl the toma4XCpl to set
	 */
	public void setToma4XCpl(String toma4XCpl) {
		this.toma4XCpl = toma4XCpl;
	}

	/**
	 * @return the toma4XMunicipio
	 */
	public String getToma4XMunicipio() {
		return toma4XMunicipio;
	}

	/**
	 * @param toma4XMunicipio the toma4XMunicipio to set
	 */
	public void setToma4XMunicipio(String toma4XMunicipio) {
		this.toma4XMunicipio = toma4XMunicipio;
	}

	/**
	 * @return the toma4CMunicipio
	 */
	public Long getToma4CMunicipio() {
		return toma4CMunicipio;
	}

	/**
	 * @param toma4CMunicipio the toma4CMunicipio to set
	 */
	public void setToma4CMunicipio(Long toma4CMunicipio) {
		this.toma4CMunicipio = toma4CMunicipio;
	}

	/**
	 * @return the toma4BairroDistrito
	 */
	public String getToma4BairroDistrito() {
		return toma4BairroDistrito;
	}

	/**
	 * @param toma4BairroDistrito the toma4BairroDistrito to set
	 */
	public void setToma4BairroDistrito(String toma4BairroDistrito) {
		this.toma4BairroDistrito = toma4BairroDistrito;
	}

	/**
	 * @return the toma4Cep
	 */
	public String getToma4Cep() {
		return toma4Cep;
	}

	/**
	 * @param toma4Cep the toma4Cep to set
	 */
	public void setToma4Cep(String toma4Cep) {
		this.toma4Cep = toma4Cep;
	}

	/**
	 * @return the toma4UF
	 */
	public String getToma4UF() {
		return toma4UF;
	}

	/**
	 * @param toma4uf the toma4UF to set
	 */
	public void setToma4UF(String toma4uf) {
		toma4UF = toma4uf;
	}

	/**
	 * @return the toma4CPais
	 */
	public String getToma4CPais() {
		return toma4CPais;
	}

	/**
	 * @param toma4cPais the toma4CPais to set
	 */
	public void setToma4CPais(String toma4cPais) {
		toma4CPais = toma4cPais;
	}

	/**
	 * @return the toma4XPais
	 */
	public String getToma4XPais() {
		return toma4XPais;
	}

	/**
	 * @param toma4xPais the toma4XPais to set
	 */
	public void setToma4XPais(String toma4xPais) {
		toma4XPais = toma4xPais;
	}
	

	/**
	 * @return the tomaCodigo
	 */
	public Integer getTomaCodigo() {
		return tomaCodigo;
	}

	/**
	 * @param tomaCodigo the tomaCodigo to set
	 */
	public void setTomaCodigo(Integer tomaCodigo) {
		this.tomaCodigo = tomaCodigo;
	}

	/**
	 * @return the tpPer
	 */
	public String getTpPer() {
		return tpPer;
	}

	/**
	 * @param tpPer the tpPer to set
	 */
	public void setTpPer(String tpPer) {
		this.tpPer = tpPer;
	}

	/**
	 * @return the dProg
	 */
	public Date getDProg() {
		return dProg;
	}

	/**
	 * @param dProg the dProg to set
	 */
	public void setDProg(Date dProg) {
		this.dProg = dProg;
	}

	/**
	 * @return the dIni
	 */
	public Date getDIni() {
		return dIni;
	}

	/**
	 * @param ini the dIni to set
	 */
	public void setDIni(Date ini) {
		dIni = ini;
	}

	/**
	 * @return the dFim
	 */
	public Date getDFim() {
		return dFim;
	}

	/**
	 * @param fim the dFim to set
	 */
	public void setDFim(Date fim) {
		dFim = fim;
	}

	/**
	 * @return the tpHor
	 */
	public String getTpHor() {
		return tpHor;
	}

	/**
	 * @param tpHor the tpHor to set
	 */
	public void setTpHor(String tpHor) {
		this.tpHor = tpHor;
	}

	/**
	 * @return the hProg
	 */
	public Time getHProg() {
		return hProg;
	}

	/**
	 * @param prog the hProg to set
	 */
	public void setHProg(Time prog) {
		hProg = prog;
	}

	/**
	 * @return the hIni
	 */
	public Time getHIni() {
		return hIni;
	}

	/**
	 * @param ini the hIni to set
	 */
	public void setHIni(Time ini) {
		hIni = ini;
	}

	/**
	 * @return the hFim
	 */
	public Time getHFim() {
		return hFim;
	}

	/**
	 * @param fim the hFim to set
	 */
	public void setHFim(Time fim) {
		hFim = fim;
	}

	/**
	 * @return the caracAd
	 */
	public String getCaracAd() {
		return caracAd;
	}

	/**
	 * @param caracAd the caracAd to set
	 */
	public void setCaracAd(String caracAd) {
		this.caracAd = caracAd;
	}

	/**
	 * @return the caracSer
	 */
	public String getCaracSer() {
		return caracSer;
	}

	/**
	 * @param caracSer the caracSer to set
	 */
	public void setCaracSer(String caracSer) {
		this.caracSer = caracSer;
	}

	/**
	 * @return the xFuncEmissor
	 */
	public String getXFuncEmissor() {
		return xFuncEmissor;
	}

	/**
	 * @param funcEmissor the xFuncEmissor to set
	 */
	public void setXFuncEmissor(String funcEmissor) {
		xFuncEmissor = funcEmissor;
	}

	/**
	 * @return the orig
	 */
	public String getOrig() {
		return orig;
	}

	/**
	 * @param orig the orig to set
	 */
	public void setOrig(String orig) {
		this.orig = orig;
	}

	/**
	 * Joins xPass with commas and no spaces, so ["A", "B"] gives "A,B". The trailing comma is
	 * removed by dropping the last character. A null list returns null.
	 */
	public String getXPassString() {
		String str = null;
		
		List<String> xPassList = getXPass();
		if (xPassList != null) {
			StringBuilder builder = new StringBuilder();
			for (String xPass : getXPass()) {
				builder.append(xPass).append(",");
			}
			str = builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
		}
		
		return str;
	}
	
	/**
	 * @return the xPass
	 */
	public List<String> getXPass() {
		return xPass;
	}

	/**
	 * @param pass the xPass to set
	 */
	public void setXPass(List<String> pass) {
		xPass = pass;
	}

	/**
	 * @return the xDest
	 */
	public String getXDest() {
		return xDest;
	}

	/**
	 * @param dest the xDest to set
	 */
	public void setXDest(String dest) {
		xDest = dest;
	}

	/**
	 * @return the xRota
	 */
	public String getXRota() {
		return xRota;
	}

	/**
	 * @param rota the xRota to set
	 */
	public void setXRota(String rota) {
		xRota = rota;
	}

	/**
	 * @return the origCalc
	 */
	public String getOrigCalc() {
		return origCalc;
	}

	/**
	 * @param origCalc the origCalc to set
	 */
	public void setOrigCalc(String origCalc) {
		this.origCalc = origCalc;
	}

	/**
	 * @return the destCalc
	 */
	public String getDestCalc() {
		return destCalc;
	}

	/**
	 * @param destCalc the destCalc to set
	 */
	public void setDestCalc(String destCalc) {
		this.destCalc = destCalc;
	}

	/**
	 * @return the xObs
	 */
	public String getXObs() {
		return xObs;
	}

	/**
	 * @param obs the xObs to set
	 */
	public void setXObs(String obs) {
		xObs = obs;
	}

	/**
	 * @return the obsCont
	 */
	public String getObsCont() {
		return obsCont;
	}

	/**
	 * @param obsCont the obsCont to set
	 */
	public void setObsCont(String obsCont) {
		this.obsCont = obsCont;
	}

	/**
	 * @return the obsFisco
	 */
	public String getObsFisco() {
		return obsFisco;
	}

	/**
	 * @param obsFisco the obsFisco to set
	 */
	public void setObsFisco(String obsFisco) {
		this.obsFisco = obsFisco;
	}

	/**
	 * @return the emiCNPJ
	 */
	public String getEmiCNPJ() {
		return emiCNPJ;
	}

	/**
	 * @param emiCNPJ the emiCNPJ to set
	 */
	public void setEmiCNPJ(String emiCNPJ) {
		this.emiCNPJ = emiCNPJ;
	}

	/**
	 * @return the emiIE
	 */
	public String getEmiIE() {
		return emiIE;
	}

	/**
	 * @param emiIE the emiIE to set
	 */
	public void setEmiIE(String emiIE) {
		this.emiIE = emiIE;
	}

	/**
	 * @return the emiRazaoSocial
	 */
	public String getEmiRazaoSocial() {
		return emiRazaoSocial;
	}

	/**
	 * @param emiRazaoSocial the emiRazaoSocial to set
	 */
	public void setEmiRazaoSocial(String emiRazaoSocial) {
		this.emiRazaoSocial = emiRazaoSocial;
	}

	/**
	 * @return the emiXFant
	 */
	public String getEmiXFant() {
		return emiXFant;
	}

	/**
	 * @param emiXFant the emiXFant to set
	 */
	public void setEmiXFant(String emiXFant) {
		this.emiXFant = emiXFant;
	}

	/**
	 * @return the emiEndereco
	 */
	public String getEmiEndereco() {
		return emiEndereco;
	}

	/**
	 * @param emiEndereco the emiEndereco to set
	 */
	public void setEmiEndereco(String emiEndereco) {
		this.emiEndereco = emiEndereco;
	}

	/**
	 * @return the emiComplemento
	 */
	public String getEmiComplemento() {
		return emiComplemento;
	}

	/**
	 * @param emiComplemento the emiComplemento to set
	 */
	public void setEmiComplemento(String emiComplemento) {
		this.emiComplemento = emiComplemento;
	}

	/**
	 * @return the emiBairro
	 */
	public String getEmiBairro() {
		return emiBairro;
	}

	/**
	 * @param emiBairro the emiBairro to set
	 */
	public void setEmiBairro(String emiBairro) {
		this.emiBairro = emiBairro;
	}

	/**
	 * @return the emiCMun
	 */
	public Long getEmiCMun() {
		return emiCMun;
	}

	/**
	 * @param emiCMun the emiCMun to set
	 */
	public void setEmiCMun(Long emiCMun) {
		this.emiCMun = emiCMun;
	}

	/**
	 * @return the emiXMun
	 */
	public String getEmiXMun() {
		return emiXMun;
	}

	/**
	 * @param emiXMun the emiXMun to set
	 */
	public void setEmiXMun(String emiXMun) {
		this.emiXMun = emiXMun;
	}

	/**
	 * @return the emiCep
	 */
	public String getEmiCep() {
		return emiCep;
	}

	/**
	 * @param emiCep the emiCep to set
	 */
	public void setEmiCep(String emiCep) {
		this.emiCep = emiCep;
	}

	/**
	 * @return the emiUf
	 */
	public String getEmiUf() {
		return emiUf;
	}

	/**
	 * @param emiUf the emiUf to set
	 */
	public void setEmiUf(String emiUf) {
		this.emiUf = emiUf;
	}

	/**
	 * @return the emiCPais
	 */
	public String getEmiCPais() {
		return emiCPais;
	}

	/**
	 * @param emiCPais the emiCPais to set
	 */
	public void setEmiCPais(String emiCPais) {
		this.emiCPais = emiCPais;
	}

	/**
	 * @return the emiXPais
	 */
	public String getEmiXPais() {
		return emiXPais;
	}

	/**
	 * @param emiXPais the emiXPais to set
	 */
	public void setEmiXPais(String emiXPais) {
		this.emiXPais = emiXPais;
	}

	/**
	 * @return the emiFone
	 */
	public String getEmiFone() {
		return emiFone;
	}

	/**
	 * @param emiFone the emiFone to set
	 */
	public void setEmiFone(String emiFone) {
		this.emiFone = emiFone;
	}

	/**
	 * @return the remCnpjcpf
	 */
	public String getRemCnpjcpf() {
		return remCnpjcpf;
	}

	/**
	 * @param remCnpjcpf the remCnpjcpf to set
	 */
	public void setRemCnpjcpf(String remCnpjcpf) {
		this.remCnpjcpf = remCnpjcpf;
	}

	/**
	 * @return the remIE
	 */
	public String getRemIE() {
		return remIE;
	}

	/**
	 * @param remIE the remIE to set
	 */
	public void setRemIE(String remIE) {
		this.remIE = remIE;
	}

	/**
	 * @return the remRazaoSocial
	 */
	public String getRemRazaoSocial() {
		return remRazaoSocial;
	}

	/**
	 * @param remRazaoSocial the remRazaoSocial to set
	 */
	public void setRemRazaoSocial(String remRazaoSocial) {
		this.remRazaoSocial = remRazaoSocial;
	}

	/**
	 * @return the remXFant
	 */
	public String getRemXFant() {
		return remXFant;
	}

	/**
	 * @param remXFant the remXFant to set
	 */
	public void setRemXFant(String remXFant) {
		this.remXFant = remXFant;
	}

	/**
	 * @return the remFone
	 */
	public String getRemFone() {
		return remFone;
	}

	/**
	 * @param remFone the remFone to set
	 */
	public void setRemFone(String remFone) {
		this.remFone = remFone;
	}

	/**
	 * @return the remEndereco
	 */
	public String getRemEndereco() {
		return remEndereco;
	}

	/**
	 * @param remEndereco the remEndereco to set
	 */
	public void setRemEndereco(String remEndereco) {
		this.remEndereco = remEndereco;
	}

	/**
	 * @return the remComplemento
	 */
	public String getRemComplemento() {
		return remComplemento;
	}

	/**
	 * @param remComplemento the remComplemento to set
	 */
	public void setRemComplemento(String remComplemento) {
		this.remComplemento = remComplemento;
	}

	/**
	 * @return the remBairro
	 */
	public String getRemBairro() {
		return remBairro;
	}

	/**
	 * @param remBairro the remBairro to set
	 */
	public void setRemBairro(String remBairro) {
		this.remBairro = remBairro;
	}

	/**
	 * @return the remCMun
	 */
	public Long getRemCMun() {
		return remCMun;
	}

	/**
	 * @param remCMun the remCMun to set
	 */
	public void setRemCMun(Long remCMun) {
		this.remCMun = remCMun;
	}

	/**
	 * @return the remXMun
	 */
	public String getRemXMun() {
		return remXMun;
	}

	/**
	 * @param remXMun the remXMun to set
	 */
	public void setRemXMun(String remXMun) {
		this.remXMun = remXMun;
	}

	/**
	 * @return the remCep
	 */
	public String getRemCep() {
		return remCep;
	}

	/**
	 * @param remCep the remCep to set
	 */
	public void setRemCep(String remCep) {
		this.remCep = remCep;
	}

	/**
	 * @return the remUf
	 */
	public String getRemUf() {
		return remUf;
	}

	/**
	 * @param remUf the remUf to set
	 */
	public void setRemUf(String remUf) {
		this.remUf = remUf;
	}

	/**
	 * @return the remCPais
	 */
	public String getRemCPais() {
		return remCPais;
	}

	/**
	 * @param remCPais the remCPais to set
	 */
	public void setRemCPais(String remCPais) {
		this.remCPais = remCPais;
	}

	/**
	 * @return the remXPais
	 */
	public String getRemXPais() {
		return remXPais;
	}

	/**
	 * @param remXPais the remXPais to set
	 */
	public void setRemXPais(String remXPais) {
		this.remXPais = remXPais;
	}

	/**
	 * @return the infNF
	 */
	public List<InformacoesNF> getInfNF() {
		return infNF;
	}

	/**
	 * @param infNF the infNF to set
	 */
	public void setInfNF(List<InformacoesNF> infNF) {
		this.infNF = infNF;
	}

	/**
	 * @return the infNFe
	 */
	public List<InformacoesNFe> getInfNFe() {
		return infNFe;
	}

	/**
	 * @param infNFe the infNFe to set
	 */
	public void setInfNFe(List<InformacoesNFe> infNFe) {
		this.infNFe = infNFe;
	}

	/**
	 * @return the infOutros
	 */
	public List<InformacoesOutros> getInfOutros() {
		return infOutros;
	}

	/**
	 * @param infOutros the infOutros to set
	 */
	public void setInfOutros(List<InformacoesOutros> infOutros) {
		this.infOutros = infOutros;
	}

	/**
	 * @return the remEmail
	 */
	public String getRemEmail() {
		return remEmail;
	}

	/**
	 * @param remEmail the remEmail to set
	 */
	public void setRemEmail(String remEmail) {
		this.remEmail = remEmail;
	}

	/**
	 * @return the desRazaoSocial
	 */
	public String getDesRazaoSocial() {
		return desRazaoSocial;
	}

	/**
	 * @param desRazaoSocial the desRazaoSocial to set
	 */
	public void setDesRazaoSocial(String desRazaoSocial) {
		this.desRazaoSocial = desRazaoSocial;
	}

	/**
	 * @return the desInscricaoEstadual
	 */
	public String getDesInscricaoEstadual() {
		return desInscricaoEstadual;
	}

	/**
	 * @param desInscricaoEstadual the desInscricaoEstadual to set
	 */
	public void setDesInscricaoEstadual(String desInscricaoEstadual) {
		this.desInscricaoEstadual = desInscricaoEstadual;
	}

	/**
	 * @return the desCnpjcpf
	 */
	public String getDesCnpjcpf() {
		return desCnpjcpf;
	}

	/**
	 * @param desCnpjcpf the desCnpjcpf to set
	 */
	public void setDesCnpjcpf(String desCnpjcpf) {
		this.desCnpjcpf = desCnpjcpf;
	}

	/**
	 * @return the desFone
	 */
	public String getDesFone() {
		return desFone;
	}

	/**
	 * @param desFone the desFone to set
	 */
	public void setDesFone(String desFone) {
		this.desFone = desFone;
	}

	/**
	 * @return the desISUF
	 */
	public String getDesISUF() {
		return desISUF;
	}

	/**
	 * @param desISUF the desISUF to set
	 */
	public void setDesISUF(String desISUF) {
		this.desISUF = desISUF;
	}

	/**
	 * @return the desEndereco
	 */
	public String getDesEndereco() {
		return desEndereco;
	}

	/**
	 * @param desEndereco the desEndereco to set
	 */
	public void setDesEndereco(String desEndereco) {
		this.desEndereco = desEndereco;
	}

	/**
	 * @return the desXCompl
	 */
	public String getDesXCompl() {
		return desXCompl;
	}

	/**
	 * @param desXCompl the desXCompl to set
	 */
	public void setDesXCompl(String desXCompl) {
		this.desXCompl = desXCompl;
	}

	/**
	 * @return the desCMun
	 */
	public Long getDesCMun() {
		return desCMun;
	}

	/**
	 * @param desCMun the desCMun to set
	 */
	public void setDesCMun(Long desCMun) {
		this.desCMun = desCMun;
	}

	/**
	 * @return the desXMunicipio
	 */
	public String getDesXMunicipio() {
		return desXMunicipio;
	}

	/**
	 * @param desXMunicipio the desXMunicipio to set
	 */
	public void setDesXMunicipio(String desXMunicipio) {
		this.desXMunicipio = desXMunicipio;
	}

	/**
	 * @return the desBairroDistrito
	 */
	public String getDesBairroDistrito() {
		return desBairroDistrito;
	}

	/**
	 * @param desBairroDistrito the desBairroDistrito to set
	 */
	public void setDesBairroDistrito(String desBairroDistrito) {
		this.desBairroDistrito = desBairroDistrito;
	}

	/**
	 * @return the desCep
	 */
	public String getDesCep() {
		return desCep;
	}

	/**
	 * @param desCep the desCep to set
	 */
	public void setDesCep(String desCep) {
		this.desCep = desCep;
	}

	/**
	 * @return the desUf
	 */
	public String getDesUf() {
		return desUf;
	}

	/**
	 * @param desUf the desUf to set
	 */
	public void setDesUf(String desUf) {
		this.desUf = desUf;
	}

	/**
	 * @return the desCPais
	 */
	public String getDesCPais() {
		return desCPais;
	}

	/**
	 * @param desCPais the desCPais to set
	 */
	public void setDesCPais(String desCPais) {
		this.desCPais = desCPais;
	}

	/**
	 * @return the desXPais
	 */
	public String getDesXPais() {
		return desXPais;
	}

	/**
	 * @param desXPais the desXPais to set
	 */
	public void setDesXPais(String desXPais) {
		this.desXPais = desXPais;
	}

	/**
	 * @return the locCnpjCpf
	 */
	public String getLocCnpjCpf() {
		return locCnpjCpf;
	}

	/**
	 * @param locCnpjCpf the locCnpjCpf to set
	 */
	public void setLocCnpjCpf(String locCnpjCpf) {
		this.locCnpjCpf = locCnpjCpf;
	}

	/**
	 * @return the locRazaoSocial
	 */
	public String getLocRazaoSocial() {
		return locRazaoSocial;
	}

	/**
	 * @param locRazaoSocial the locRazaoSocial to set
	 */
	public void setLocRazaoSocial(String locRazaoSocial) {
		this.locRazaoSocial = locRazaoSocial;
	}

	/**
	 * @return the locEndereco
	 */
	public String getLocEndereco() {
		return locEndereco;
	}

	/**
	 * @param locEndereco the locEndereco to set
	 */
	public void setLocEndereco(String locEndereco) {
		this.locEndereco = locEndereco;
	}

	/**
	 * @return the locXCompl
	 */
	public String getLocXCompl() {
		return locXCompl;
	}

	/**
	 * @param locXCompl the locXCompl to set
	 */
	public void setLocXCompl(String locXCompl) {
		this.locXCompl = locXCompl;
	}

	/**
	 * @return the locCMun
	 */
	public Long getLocCMun() {
		return locCMun;
	}

	/**
	 * @param locCMun the locCMun to set
	 */
	public void setLocCMun(Long locCMun) {
		this.locCMun = locCMun;
	}

	/**
	 * @return the locXMunicipio
	 */
	public String getLocXMunicipio() {
		return locXMunicipio;
	}

	/**
	 * @param locXMunicipio the locXMunicipio to set
	 */
	public void setLocXMunicipio(String locXMunicipio) {
		this.locXMunicipio = locXMunicipio;
	}

	/**
	 * @return the locFoneFax
	 */
	public String getLocFoneFax() {
		return locFoneFax;
	}

	/**
	 * @param locFoneFax the locFoneFax to set
	 */
	public void setLocFoneFax(String locFoneFax) {
		this.locFoneFax = locFoneFax;
	}

	/**
	 * @return the locBairroDistrito
	 */
	public String getLocBairroDistrito() {
		return locBairroDistrito;
	}

	/**
	 * @param locBairroDistrito the locBairroDistrito to set
	 */
	public void setLocBairroDistrito(String locBairroDistrito) {
		this.locBairroDistrito = locBairroDistrito;
	}

	/**
	 * @return the locCep
	 */
	public String getLocCep() {
		return locCep;
	}

	/**
	 * @param locCep the locCep to set
	 */
	public void setLocCep(String locCep) {
		this.locCep = locCep;
	}

	/**
	 * @return the locUf
	 */
	public String getLocUf() {
		return locUf;
	}

	/**
	 * @param locUf the locUf to set
	 */
	public void setLocUf(String locUf) {
		this.locUf = locUf;
	}

	/**
	 * @return the locCPais
	 */
	public String getLocCPais() {
		return locCPais;
	}

	/**
	 * @param locCPais the locCPais to set
	 */
	public void setLocCPais(String locCPais) {
		this.locCPais = locCPais;
	}

	/**
	 * @return the locXPais
	 */
	public String getLocXPais() {
		return locXPais;
	}

	/**
	 * @param locXPais the locXPais to set
	 */
	public void setLocXPais(String locXPais) {
		this.locXPais = locXPais;
	}

	/**
	 * @return the desEmail
	 */
	public String getDesEmail() {
		return desEmail;
	}

	/**
	 * @param desEmail the desEmail to set
	 */
	public void setDesEmail(String desEmail) {
		this.desEmail = desEmail;
	}

	/**
	 * @return the exCnpjcpf
	 */
	public String getExCnpjcpf() {
		return exCnpjcpf;
	}

	/**
	 * @param exCnpjcpf the exCnpjcpf to set
	 */
	public void setExCnpjcpf(String exCnpjcpf) {
		this.exCnpjcpf = exCnpjcpf;
	}

	/**
	 * @return the exInscricaoEstadual
	 */
	public String getExInscricaoEstadual() {
		return exInscricaoEstadual;
	}

	/**
	 * @param exInscricaoEstadual the exInscricaoEstadual to set
	 */
	public void setExInscricaoEstadual(String exInscricaoEstadual) {
		this.exInscricaoEstadual = exInscricaoEstadual;
	}

	/**
	 * @return the exRazaoSocial
	 */
	public String getExRazaoSocial() {
		return exRazaoSocial;
	}

	/**
	 * @param exRazaoSocial the exRazaoSocial to set
	 */
	public void setExRazaoSocial(String exRazaoSocial) {
		this.exRazaoSocial = exRazaoSocial;
	}

	/**
	 * @return the exEndereco
	 */
	public String getExEndereco() {
		return exEndereco;
	}

	/**
	 * @param exEndereco the exEndereco to set
	 */
	public void setExEndereco(String exEndereco) {
		this.exEndereco = exEndereco;
	}

	/**
	 * @return the exFone
	 */
	public String getExFone() {
		return exFone;
	}

	/**
	 * @param exFone the exFone to set
	 */
	public void setExFone(String exFone) {
		this.exFone = exFone;
	}

	/**
	 * @return the exComplemento
	 */
	public String getExComplemento() {
		return exComplemento;
	}

	/**
	 * @param exComplemento the exComplemento to set
	 */
	public void setExComplemento(String exComplemento) {
		this.exComplemento = exComplemento;
	}

	/**
	 * @return the exXBairro
	 */
	public String getExXBairro() {
		return exXBairro;
	}

	/**
	 * @param exXBairro the exXBairro to set
	 */
	public void setExXBairro(String exXBairro) {
		this.exXBairro = exXBairro;
	}

	/**
	 * @return the exCMun
	 */
	public Long getExCMun() {
		return exCMun;
	}

	/**
	 * @param exCMun the exCMun to set
	 */
	public void setExCMun(Long exCMun) {
		this.exCMun = exCMun;
	}

	/**
	 * @return the exXMun
	 */
	public String getExXMun() {
		return exXMun;
	}

	/**
	 * @param exXMun the exXMun to set
	 */
	public void setExXMun(String exXMun) {
		this.exXMun = exXMun;
	}

	/**
	 * @return the exCep
	 */
	public String getExCep() {
		return exCep;
	}

	/**
	 * @param exCep the exCep to set
	 */
	public void setExCep(String exCep) {
		this.exCep = exCep;
	}

	/**
	 * @return the exUf
	 */
	public String getExUf() {
		return exUf;
	}

	/**
	 * @param exUf the exUf to set
	 */
	public void setExUf(String exUf) {
		this.exUf = exUf;
	}

	/**
	 * @return the exCPais
	 */
	public String getExCPais() {
		return exCPais;
	}

	/**
	 * @param exCPais the exCPais to set
	 */
	public void setExCPais(String exCPais) {
		this.exCPais = exCPais;
	}

	/**
	 * @return the exXPais
	 */
	public String getExXPais() {
		return exXPais;
	}

	/**
	 * @param exXPais the exXPais to set
	 */
	public void setExXPais(String exXPais) {
		this.exXPais = exXPais;
	}

	/**
	 * @return the exEmail
	 */
	public String getExEmail() {
		return exEmail;
	}

	/**
	 * @param exEmail the exEmail to set
	 */
	public void setExEmail(String exEmail) {
		this.exEmail = exEmail;
	}

	/**
	 * @return the recCnpjcpf
	 */
	public String getRecCnpjcpf() {
		return recCnpjcpf;
	}

	/**
	 * @param recCnpjcpf the recCnpjcpf to set
	 */
	public void setRecCnpjcpf(String recCnpjcpf) {
		this.recCnpjcpf = recCnpjcpf;
	}

	/**
	 * @return the recInscricaoEstadual
	 */
	public String getRecInscricaoEstadual() {
		return recInscricaoEstadual;
	}

	/**
	 * @param recInscricaoEstadual the recInscricaoEstadual to set
	 */
	public void setRecInscricaoEstadual(String recInscricaoEstadual) {
		this.recInscricaoEstadual = recInscricaoEstadual;
	}

	/**
	 * @return the recRazaoSocial
	 */
	public String getRecRazaoSocial() {
		return recRazaoSocial;
	}

	/**
	 * @param recRazaoSocial the recRazaoSocial to set
	 */
	public void setRecRazaoSocial(String recRazaoSocial) {
		this.recRazaoSocial = recRazaoSocial;
	}

	/**
	 * @return the recFone
	 */
	public String getRecFone() {
		return recFone;
	}

	/**
	 * @param recFone the recFone to set
	 */
	public void setRecFone(String recFone) {
		this.recFone = recFone;
	}

	/**
	 * @return the recEndereco
	 */
	public String getRecEndereco() {
		return recEndereco;
	}

	/**
	 * @param recEndereco the recEndereco to set
	 */
	public void setRecEndereco(String recEndereco) {
		this.recEndereco = recEndereco;
	}

	/**
	 * @return the recxComplemento
	 */
	public String getRecxComplemento() {
		return recxComplemento;
	}

	/**
	 * @param recxComplemento the recxComplemento to set
	 */
	public void setRecxComplemento(String recxComplemento) {
		this.recxComplemento = recxComplemento;
	}

	/**
	 * @return the recXBairro
	 */
	public String getRecXBairro() {
		return recXBairro;
	}

	/**
	 * @param recXBairro the recXBairro to set
	 */
	public void setRecXBairro(String recXBairro) {
		this.recXBairro = recXBairro;
	}

	/**
	 * @return the recCMun
	 */
	public Long getRecCMun() {
		return recCMun;
	}

	/**
	 * @param recCMun the recCMun to set
	 */
	public void setRecCMun(Long recCMun) {
		this.recCMun = recCMun;
	}

	/**
	 * @return the recXMun
	 */
	public String getRecXMun() {
		return recXMun;
	}

	/**
	 * @param recXMun the recXMun to set
	 */
	public void setRecXMun(String recXMun) {
		this.recXMun = recXMun;
	}

	/**
	 * @return the recCep
	 */
	public String getRecCep() {
		return recCep;
	}

	/**
	 * @param recCep the recCep to set
	 */
	public void setRecCep(String recCep) {
		this.recCep = recCep;
	}

	/**
	 * @return the recUf
	 */
	public String getRecUf() {
		return recUf;
	}

	/**
	 * @param recUf the recUf to set
	 */
	public void setRecUf(String recUf) {
		this.recUf = recUf;
	}

	/**
	 * @return the recCPais
	 */
	public String getRecCPais() {
		return recCPais;
	}

	/**
	 * @param recCPais the recCPais to set
	 */
	public void setRecCPais(String recCPais) {
		this.recCPais = recCPais;
	}

	/**
	 * @return the recXPais
	 */
	public String getRecXPais() {
		return recXPais;
	}

	/**
	 * @param recXPais the recXPais to set
	 */
	public void setRecXPais(String recXPais) {
		this.recXPais = recXPais;
	}

	/**
	 * @return the recEmail
	 */
	public String getRecEmail() {
		return recEmail;
	}

	/**
	 * @param recEmail the recEmail to set
	 */
	public void setRecEmail(String recEmail) {
		this.recEmail = recEmail;
	}

	/**
	 * @return the vTPrest
	 */
	public Double getVTPrest() {
		return vTPrest;
	}

	/**
	 * @param prest the vTPrest to set
	 */
	public void setVTPrest(Double prest) {
		vTPrest = prest;
	}

	/**
	 * @return the vRec
	 */
	public Double getVRec() {
		return vRec;
	}

	/**
	 * @param rec the vRec to set
	 */
	public void setVRec(Double rec) {
		vRec = rec;
	}

	/**
	 * @return the comp
	 */
	public List<String> getComp() {
		// Lazily created: the getter never returns null. Setting null makes the next call create a
		// new empty list. The same holds for the other list and modal getters that check for null.
		if (comp == null) {
			comp = new ArrayList<String>();
		}
		return comp;
		}

	/**
	 * @param comp the comp to set
	 */
	public void setComp(List<String> comp) {
		this.comp = comp;
	}

	/**
	 * @return the infoAdFisco
	 */
	public String getInfoAdFisco() {
		return infoAdFisco;
	}

	/**
	 * @param infoAdFisco the infoAdFisco to set
	 */
	public void setInfoAdFisco(String infoAdFisco) {
		this.infoAdFisco = infoAdFisco;
	}
	
	/**
	 * @return the cst
	 */
	public String getCst() {
		return cst;
	}

	/**
	 * @param cst the cst to set
	 */
	public void setCst(String cst) {
		this.cst = cst;
	}

	/**
	 * @return the baseCalculoICMS
	 */
	public Double getBaseCalculoICMS() {
		return baseCalculoICMS;
	}

	/**
	 * @param baseCalculoICMS the baseCalculoICMS to set
	 */
	public void setBaseCalculoICMS(Double baseCalculoICMS) {
		this.baseCalculoICMS = baseCalculoICMS;
	}

	/**
	 * @return the aliquotaICMS
	 */
	public Double getAliquotaICMS() {
		return aliquotaICMS;
	}

	/**
	 * @param aliquotaICMS the aliquotaICMS to set
	 */
	public void setAliquotaICMS(Double aliquotaICMS) {
		this.aliquotaICMS = aliquotaICMS;
	}

	/**
	 * @return the pRedBC
	 */
	public Double getPRedBC() {
		return pRedBC;
	}

	/**
	 * @param redBC the pRedBC to set
	 */
	public void setPRedBC(Double redBC) {
		pRedBC = redBC;
	}

	/**
	 * @return the vCred
	 */
	public Double getVCred() {
		return vCred;
	}

	/**
	 * @param cred the vCred to set
	 */
	public void setVCred(Double cred) {
		vCred = cred;
	}

	/**
	 * @return the valorICMS
	 */
	public Double getValorICMS() {
		return valorICMS;
	}

	/**
	 * @param valorICMS the valorICMS to set
	 */
	public void setValorICMS(Double valorICMS) {
		this.valorICMS = valorICMS;
	}

	/**
	 * @return the vTotTrib
	 */
	public Double getVTotTrib() {
		return vTotTrib;
	}

	/**
	 * @param totTrib the vTotTrib to set
	 */
	public void setVTotTrib(Double totTrib) {
		vTotTrib = totTrib;
	}

	/**
	 * @return the simplesNacional
	 */
	public Integer getSimplesNacional() {
		return simplesNacional;
	}

	/**
	 * @param simplesNacional the simplesNacional to set
	 */
	public void setSimplesNacional(Integer simplesNacional) {
		this.simplesNacional = simplesNacional;
	}

	/**
	 * @return the infChCte
	 */
	public String getInfChCte() {
		return infChCte;
	}

	/**
	 * @param infChCte the infChCte to set
	 */
	public void setInfChCte(String infChCte) {
		this.infChCte = infChCte;
	}

	/**
	 * @return the infDEmi
	 */
	public Date getInfDEmi() {
		return infDEmi;
	}

	/**
	 * @param infDEmi the infDEmi to set
	 */
	public void setInfDEmi(Date infDEmi) {
		this.infDEmi = infDEmi;
	}

	/**
	 * @return the subsChCte
	 */
	public String getSubsChCte() {
		return subsChCte;
	}

	/**
	 * @param subsChCte the subsChCte to set
	 */
	public void setSubsChCte(String subsChCte) {
		this.subsChCte = subsChCte;
	}

	/**
	 * @return the subsRefCte
	 */
	public String getSubsRefCte() {
		return subsRefCte;
	}

	/**
	 * @param subsRefCte the subsRefCte to set
	 */
	public void setSubsRefCte(String subsRefCte) {
		this.subsRefCte = subsRefCte;
	}

	/**
	 * @return the subsRefNfe
	 */
	public String getSubsRefNfe() {
		return subsRefNfe;
	}

	/**
	 * @param subsRefNfe the subsRefNfe to set
	 */
	public void setSubsRefNfe(String subsRefNfe) {
		this.subsRefNfe = subsRefNfe;
	}

	/**
	 * @return the subsCnpj
	 */
	public String getSubsCnpj() {
		return subsCnpj;
	}

	/**
	 * @param subsCnpj the subsCnpj to set
	 */
	public void setSubsCnpj(String subsCnpj) {
		this.subsCnpj = subsCnpj;
	}

	/**
	 * @return the subsMod
	 */
	public String getSubsMod() {
		return subsMod;
	}

	/**
	 * @param subsMod the subsMod to set
	 */
	public void setSubsMod(String subsMod) {
		this.subsMod = subsMod;
	}

	/**
	 * @return the subsSerie
	 */
	public String getSubsSerie() {
		return subsSerie;
	}

	/**
	 * @param subsSerie the subsSerie to set
	 */
	public void setSubsSerie(String subsSerie) {
		this.subsSerie = subsSerie;
	}

	/**
	 * @return the subsSubSerie
	 */
	public String getSubsSubSerie() {
		return subsSubSerie;
	}

	/**
	 * @param subsSubSerie the subsSubSerie to set
	 */
	public void setSubsSubSerie(String subsSubSerie) {
		this.subsSubSerie = subsSubSerie;
	}

	/**
	 * @return the subsNro
	 */
	public String getSubsNro() {
		return subsNro;
	}

	/**
	 * @param subsNro the subsNro to set
	 */
	public void setSubsNro(String subsNro) {
		this.subsNro = subsNro;
	}

	/**
	 * @return the subsValor
	 */
	public Double getSubsValor() {
		return subsValor;
	}

	/**
	 * @param subsValor the subsValor to set
	 */
	public void setSubsValor(Double subsValor) {
		this.subsValor = subsValor;
	}

	/**
	 * @return the subsDEmi
	 */
	public Date getSubsDEmi() {
		return subsDEmi;
	}

	/**
	 * @param subsDEmi the subsDEmi to set
	 */
	public void setSubsDEmi(Date subsDEmi) {
		this.subsDEmi = subsDEmi;
	}

	/**
	 * @return the contingencia
	 */
	public boolean isContingencia() {
		return contingencia;
	}

	/**
	 * @param contingencia the contingencia to set
	 */
	public void setContingencia(boolean contingencia) {
		this.contingencia = contingencia;
	}

	/**
	 * @return the homologacao
	 */
	public boolean isHomologacao() {
		return homologacao;
	}

	/**
	 * @param homologacao the homologacao to set
	 */
	public void setHomologacao(boolean homologacao) {
		this.homologacao = homologacao;
	}

	/**
	 * @return the xmlCustomizado
	 */
	public String getXmlCustomizado() {
		return xmlCustomizado;
	}

	/**
	 * @param xmlCustomizado the xmlCustomizado to set
	 */
	public void setXmlCustomizado(String xmlCustomizado) {
		this.xmlCustomizado = xmlCustomizado;
	}
	
	public Object getValorXmlCustomizado() {
		return this.valorXmlCustomizado;
	}

	public void setValorXmlCustomizado(Object valor) {
		this.valorXmlCustomizado = valor;
	}
	
	public Double getInfCteNormVMerc() {
		return infCteNormVMerc;
	}
	public void setInfCteNormVMerc(Double infCteNormVMerc) {
		this.infCteNormVMerc = infCteNormVMerc;
	}
	public String getInfCteNormProdPred() {
		return infCteNormProdPred;
	}
	public void setInfCteNormProdPred(String infCteNormProdPred) {
		this.infCteNormProdPred = infCteNormProdPred;
	}
	public String getInfCteNormXOutCat() {
		return infCteNormXOutCat;
	}
	public void setInfCteNormXOutCat(String infCteNormXOutCat) {
		this.infCteNormXOutCat = infCteNormXOutCat;
	}

	/**
	 * @return the infCteNormInfQ
	 */
	public List<String> getInfCteNormInfQ() {
		// Created on first use, so the InfQ overloads can append directly.
		if (infCteNormInfQ == null) {
			infCteNormInfQ = new ArrayList<String>();
		}
		return infCteNormInfQ;
		}

	/**
	 * @param infQ the infCteNormInfQ to set
	 */
	public void setInfCteNormInfQ(List<String> infQ) {
		this.infCteNormInfQ = infQ;
	}

	/**
	 * @param infQ the infCteNormInfQ to set
	 */
	public void setInfCteNormInfQ(TCTe.InfCte.InfCTeNorm.InfCarga.InfQ[] infQ) {
		
		// Appends one "quantity unit" line per entry and never clears the list, so a second call
		// adds duplicates. cUnid 00 to 04 become M3, KG, TON, UNIDADE(S) and LITRO(S). For
		// example, qCarga 1500 with cUnid "01" gives "1500 KG". Any other code leaves the quantity
		// with a trailing space, as "1500 ". A null array throws NullPointerException in the loop.
		for (TCTe.InfCte.InfCTeNorm.InfCarga.InfQ aux : infQ) { 
		StringBuilder	sb = new StringBuilder();
	  	sb.append(aux.getQCarga()); sb.append(" ");
      	if(aux.getCUnid().toString().compareTo("00") == 0 ){
      		sb.append("M3");
      	}else if(aux.getCUnid().toString().compareTo("01") == 0 ){
    	  sb.append("KG");
    	  }else if(aux.getCUnid().toString().compareTo("02") == 0 ){
      		sb.append("TON");
      	}else if(aux.getCUnid().toString().compareTo("03") == 0 ){
      		sb.append("UNIDADE(S)");
      	}else if(aux.getCUnid().toString().compareTo("04") == 0 ){
      		sb.append("LITRO(S)");
      	}
		
      	getInfCteNormInfQ().add(sb.toString());
		
		}
		
	}

	public Map<String, String> getInfCteNormInfQMap() {
		if (infCteNormInfQMap == null) {
			infCteNormInfQMap = new HashMap<String, String>();
		}

		return infCteNormInfQMap;
	}

	public void setInfCteNormInfQMap(Map<String, String> infCteNormInfQMap) {
		this.infCteNormInfQMap = infCteNormInfQMap;
	}
	
	/**
	 * @param infQ the infCteNormInfQMap to set
	 */
	public void setInfCteNormInfQMap(br.inf.portalfiscal.cte4_00.TCTe.InfCte.InfCTeNorm.InfCarga.InfQ[] infQ) {
		// Builds the same "quantity unit" text as setInfCteNormInfQ, but keyed by tpMed. Entries
		// sharing a tpMed overwrite each other, so the last one wins. Keys left over from earlier
		// calls stay in the map.
		StringBuilder	sb;
		
		for (br.inf.portalfiscal.cte4_00.TCTe.InfCte.InfCTeNorm.InfCarga.InfQ aux : infQ) { 
			sb = new StringBuilder();
	  	sb.append(aux.getQCarga()); sb.append(" ");
      	if(aux.getCUnid().toString().compareTo("00") == 0 ){
      		sb.append("M3");
      	}else if(aux.getCUnid().toString().compareTo("01") == 0 ){
    	  sb.append("KG");
    	  }else if(aux.getCUnid().toString().compareTo("02") == 0 ){
      		sb.append("TON");
      	}else if(aux.getCUnid().toString().compareTo("03") == 0 ){
      		sb.append("UNIDADE(S)");
      	}else if(aux.getCUnid().toString().compareTo("04") == 0 ){
      		sb.append("LITRO(S)");
      	}
		
      	getInfCteNormInfQMap().put(aux.getTpMed(), sb.toString());
		
		}
		
	}
	
	/**
	 * @param infQ the infCteNormInfQMap to set
	 */
	public void setInfCteNormInfQMap(TCTe.InfCte.InfCTeNorm.InfCarga.InfQ[] infQ) {
		// Same keyed conversion, for the unversioned schema.
		StringBuilder	sb;
		
		for (TCTe.InfCte.InfCTeNorm.InfCarga.InfQ aux : infQ) { 
			sb = new StringBuilder();
	  	sb.append(aux.getQCarga()); sb.append(" ");
      	if(aux.getCUnid().toString().compareTo("00") == 0 ){
      		sb.append("M3");
      	}else if(aux.getCUnid().toString().compareTo("01") == 0 ){
    	  sb.append("KG");
    	  }else if(aux.getCUnid().toString().compareTo("02") == 0 ){
      		sb.append("TON");
      	}else if(aux.getCUnid().toString().compareTo("03") == 0 ){
      		sb.append("UNIDADE(S)");
      	}else if(aux.getCUnid().toString().compareTo("04") == 0 ){
      		sb.append("LITRO(S)");
      	}
		
      	getInfCteNormInfQMap().put(aux.getTpMed(), sb.toString());
		
		}
		
	}
	
	/**
	 * @param infQ the infCteNormInfQMap to set
	 */
	public void setInfCteNormInfQMap(br.inf.portalfiscal.cte3_00.TCTe.InfCte.InfCTeNorm.InfCarga.InfQ[] infQ) {
		// Same keyed conversion, for the 3.00 schema.
		StringBuilder	sb;
		
		for (br.inf.portalfiscal.cte3_00.TCTe.InfCte.InfCTeNorm.InfCarga.InfQ aux : infQ) { 
			sb = new StringBuilder();
	  	sb.append(aux.getQCarga()); sb.append(" ");
      	if(aux.getCUnid().toString().compareTo("00") == 0 ){
      		sb.append("M3");
      	}else if(aux.getCUnid().toString().compareTo("01") == 0 ){
    	  sb.append("KG");
    	  }else if(aux.getCUnid().toString().compareTo("02") == 0 ){
      		sb.append("TON");
      	}else if(aux.getCUnid().toString().compareTo("03") == 0 ){
      		sb.append("UNIDADE(S)");
      	}else if(aux.getCUnid().toString().compareTo("04") == 0 ){
      		sb.append("LITRO(S)");
      	}
		
      	getInfCteNormInfQMap().put(aux.getTpMed(), sb.toString());
		
		}
		
	}
	
	/**
	 * @param infQ the infCteNormInfQMap to set
	 */
	public void setInfCteNormInfQMap(br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.InfCarga.InfQ[] infQ) {
		// Same keyed conversion, for the 1.04 schema.
		StringBuilder	sb;
		
		for (br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.InfCarga.InfQ aux : infQ) { 
			sb = new StringBuilder();
	  	sb.append(aux.getQCarga()); sb.append(" ");
      	if(aux.getCUnid().toString().compareTo("00") == 0 ){
      		sb.append("M3");
      	}else if(aux.getCUnid().toString().compareTo("01") == 0 ){
    	  sb.append("KG");
    	  }else if(aux.getCUnid().toString().compareTo("02") == 0 ){
      		sb.append("TON");
      	}else if(aux.getCUnid().toString().compareTo("03") == 0 ){
      		sb.append("UNIDADE(S)");
      	}else if(aux.getCUnid().toString().compareTo("04") == 0 ){
      		sb.append("LITRO(S)");
      	}
		
      	getInfCteNormInfQMap().put(aux.getTpMed(), sb.toString());
		
		}
		
	}
	
	/**
	 * @param infQ the infCteNormInfQMap to set
	 */
	public void setInfCTeNormInfQMap(br.inf.portalfiscal.cte2_00.TCTe.InfCte.InfCTeNorm.InfCarga.InfQ[] infQ) {
		// Same keyed conversion, for the 2.00 schema. Note that the method name spells "CTe"
		// differently from the other map overloads.
		StringBuilder	sb;
		
		for (br.inf.portalfiscal.cte2_00.TCTe.InfCte.InfCTeNorm.InfCarga.InfQ aux : infQ) { 
			sb = new StringBuilder();
	  	sb.append(aux.getQCarga()); sb.append(" ");
      	if(aux.getCUnid().toString().compareTo("00") == 0 ){
      		sb.append("M3");
      	}else if(aux.getCUnid().toString().compareTo("01") == 0 ){
    	  sb.append("KG");
    	  }else if(aux.getCUnid().toString().compareTo("02") == 0 ){
      		sb.append("TON");
      	}else if(aux.getCUnid().toString().compareTo("03") == 0 ){
      		sb.append("UNIDADE(S)");
      	}else if(aux.getCUnid().toString().compareTo("04") == 0 ){
      		sb.append("LITRO(S)");
      	}
		
      	getInfCteNormInfQMap().put(aux.getTpMed(), sb.toString());
		
		}
		
	}
	
	/**
	 * @param infQ the infCteNormInfQ to set
	 */
	public void setInfCteNormInfQ(br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.InfCarga.InfQ[] infQ) {
		
		// Same conversion as the unversioned overload, for the 1.04 schema.
		for (br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.InfCarga.InfQ aux : infQ) { 
		StringBuilder sb = new StringBuilder();
	  	sb.append(aux.getQCarga()); sb.append(" ");
      	if(aux.getCUnid().toString().compareTo("00") == 0 ){
      		sb.append("M3");
      	}else if(aux.getCUnid().toString().compareTo("01") == 0 ){
    	  sb.append("KG");
    	  }else if(aux.getCUnid().toString().compareTo("02") == 0 ){
      		sb.append("TON");
      	}else if(aux.getCUnid().toString().compareTo("03") == 0 ){
      		sb.append("UNIDADE(S)");
      	}else if(aux.getCUnid().toString().compareTo("04") == 0 ){
      		sb.append("LITRO(S)");
      	}
		
      	getInfCteNormInfQ().add(sb.toString());
		
		}
		
	}
	
	/**
	 * @param infQ the infCteNormInfQ to set
	 */
	public void setInfCteNormInfQ(br.inf.portalfiscal.cte2_00.TCTe.InfCte.InfCTeNorm.InfCarga.InfQ[] infQ) {
		
		// Same conversion as the unversioned overload, for the 2.00 schema.
		for (br.inf.portalfiscal.cte2_00.TCTe.InfCte.InfCTeNorm.InfCarga.InfQ aux : infQ) { 
		StringBuilder sb = new StringBuilder();
	  	sb.append(aux.getQCarga()); sb.append(" ");
      	if(aux.getCUnid().toString().compareTo("00") == 0 ){
      		sb.append("M3");
      	}else if(aux.getCUnid().toString().compareTo("01") == 0 ){
    	  sb.append("KG");
    	  }else if(aux.getCUnid().toString().compareTo("02") == 0 ){
      		sb.append("TON");
      	}else if(aux.getCUnid().toString().compareTo("03") == 0 ){
      		sb.append("UNIDADE(S)");
      	}else if(aux.getCUnid().toString().compareTo("04") == 0 ){
      		sb.append("LITRO(S)");
      	}
		
      	getInfCteNormInfQ().add(sb.toString());
		
		}
		
	}
	
	/**
	 * @param infQ the infCteNormInfQ to set
	 */
	public void setInfCteNormInfQ(br.inf.portalfiscal.cte3_00.TCTe.InfCte.InfCTeNorm.InfCarga.InfQ[] infQ) {
		
		// Same conversion as the unversioned overload, for the 3.00 schema.
		for (br.inf.portalfiscal.cte3_00.TCTe.InfCte.InfCTeNorm.InfCarga.InfQ aux : infQ) { 
		StringBuilder sb = new StringBuilder();
	  	sb.append(aux.getQCarga()); sb.append(" ");
      	if(aux.getCUnid().toString().compareTo("00") == 0 ){
      		sb.append("M3");
      	}else if(aux.getCUnid().toString().compareTo("01") == 0 ){
    	  sb.append("KG");
    	  }else if(aux.getCUnid().toString().compareTo("02") == 0 ){
      		sb.append("TON");
      	}else if(aux.getCUnid().toString().compareTo("03") == 0 ){
      		sb.append("UNIDADE(S)");
      	}else if(aux.getCUnid().toString().compareTo("04") == 0 ){
      		sb.append("LITRO(S)");
      	}
		
      	getInfCteNormInfQ().add(sb.toString());
		
		}
		
	}
	
	/**
	 * @param infQ the infCteNormInfQ to set
	 */
	public void setInfCteNormInfQ(br.inf.portalfiscal.cte4_00.TCTe.InfCte.InfCTeNorm.InfCarga.InfQ[] infQ) {
		
		// Same conversion as the unversioned overload, for the 4.00 schema.
		for (br.inf.portalfiscal.cte4_00.TCTe.InfCte.InfCTeNorm.InfCarga.InfQ aux : infQ) { 
		StringBuilder sb = new StringBuilder();
	  	sb.append(aux.getQCarga()); sb.append(" ");
      	if(aux.getCUnid().toString().compareTo("00") == 0 ){
      		sb.append("M3");
      	}else if(aux.getCUnid().toString().compareTo("01") == 0 ){
    	  sb.append("KG");
    	  }else if(aux.getCUnid().toString().compareTo("02") == 0 ){
      		sb.append("TON");
      	}else if(aux.getCUnid().toString().compareTo("03") == 0 ){
      		sb.append("UNIDADE(S)");
      	}else if(aux.getCUnid().toString().compareTo("04") == 0 ){
      		sb.append("LITRO(S)");
      	}
		
      	getInfCteNormInfQ().add(sb.toString());
		
		}
		
	}

	/**
	 * @return the infCteNormContQ
	 */
	public List<ContQt> getInfCteNormContQ() {
		if(infCteNormContQ == null){
			infCteNormContQ = new ArrayList<ContQt>();
		}
		
		return infCteNormContQ;
	}
	/**
	 * @param cont the infCteNormContQ to set
	 */
	public void setInfCteNormContQ(List<ContQt> cont) {
		this.infCteNormContQ = cont;
	}
	
	
	/**
	 * Appends one ContQt per container to the list and keeps existing entries.
	 */
	public void setInfCteNormContQ(TCTe.InfCte.InfCTeNorm.ContQt[] cont) {
		StringBuilder sb;
		
		for (TCTe.InfCte.InfCTeNorm.ContQt aux : cont) {
			ContQt contQ = new ContQt();
			
			contQ.setNCont(aux.getNCont());
			
			//Reformatar data.
			contQ.setDPrev(XmlBeanUtilCte.converteDhStringForDate(aux.getDPrev()));
			// Seals are joined with "; ". For example, seals "A1" and "B2" give "A1; B2", and no
			// seals give an empty text.
			sb = new StringBuilder();
			TCTe.InfCte.InfCTeNorm.ContQt.LacContQt[] lacres = aux.getLacContQtArray();
			for (int i = 0; i < lacres.length; i++) {
				if (i > 0) {
					sb.append("; ");
				}
				
				sb.append(lacres[i].getNLacre());
				
			}
			contQ.setNLacres(sb.toString());
			
			getInfCteNormContQ().add(contQ);
			
		}
		
	}
	
	/**
	 * @param cont the infCteNormContQ to set
	 */
	public void setInfCteNormContQToCTe104(br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.ContQt[] cont) {
		// Same as the unversioned overload, for the 1.04 schema. The order of the dPrev and seal
		// steps has no effect on the result.
		StringBuilder sb;
		
		for (br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.ContQt aux : cont) {
			ContQt contQ = new ContQt();
			
			contQ.setNCont(aux.getNCont());
			sb = new StringBuilder();
			br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.ContQt.LacContQt[] lacres = aux.getLacContQtArray();
			for (int i = 0; i < lacres.length; i++) {
				if (i > 0) {
					sb.append("; ");
				}
				
				sb.append(lacres[i].getNLacre());
				
			}
			contQ.setNLacres(sb.toString());
			contQ.setDPrev(XmlBeanUtilCte.converteDhStringForDate(aux.getDPrev()));
			
			getInfCteNormContQ().add(contQ);
			
		}
		
	}

	/**
	 * @return the infCteNormEmitAnt
	 */
	public List<EmitDocAnt> getInfCteNormEmitAnt() {
		// Created on first use; every emitter overload appends here.
		if(infCteNormEmitAnt == null){
			infCteNormEmitAnt = new ArrayList<EmitDocAnt>();
		}
		
		return infCteNormEmitAnt;
	}
	/**
	 * @param emitAnt the infCteNormEmitAnt to set
	 */
	public void setInfCteNormEmitAnt(
			List<EmitDocAnt> emitAnt) {
		this.infCteNormEmitAnt = emitAnt;
	}
	
	
	/**
	 * When both CNPJ and CPF are present, the CPF is formatted last and replaces the CNPJ on ant.
	 * The UCpfCnpj of each paper document still prefers the CNPJ. Every emitter is appended to
	 * infCteNormEmitAnt and its paper documents to the shared documentosOriginarios list, so
	 * repeated calls accumulate rather than replace.
	 */
	public void setInfCteNormEmitAnt(TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt[] emit) {
		DocumentoOriginario docor;

		for (TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt emitAux : emit) {
			EmitDocAnt ant = new EmitDocAnt();
			if (emitAux.getCNPJ() != null) {
				ant.setCnpjCpf(FormatadorCampo.formatarCNPJ(emitAux.getCNPJ()));
			}
			if (emitAux.getCPF() != null) {
				ant.setCnpjCpf(FormatadorCampo.formatarCPF(emitAux.getCPF()));
			}
			// IE and UF are copied only as a pair; an IE without a UF is dropped.
			if (emitAux.getIE() != null && emitAux.getUF() != null) {
				ant.setInscricaoEstadual(emitAux.getIE());
				ant.setUf(emitAux.getUF().toString());
			}
			ant.setXNome(emitAux.getXNome());
			
			List<DocumentoOriginario> docsOrigs = getDocumentosOriginarios();

			// An emitter without IdDocAnt groups still gets an entry, carrying only its id, name,
			// IE and UF.
			if (emitAux.getIdDocAntArray().length > 0) {
				for (TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt doc : emitAux.getIdDocAntArray()) {

					if (doc.getIdDocAntPapArray().length > 0) {
						ant.setIdDocAntPap(doc.getIdDocAntPapArray());
						for (TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap docPap : doc.getIdDocAntPapArray()) {
							docor = new DocumentoOriginario();
							docor.setEletronico(false);
							// The document's emitter id prefers the CNPJ and falls back to the
							// CPF. With neither present, UCpfCnpj receives null.
							docor.setCpfCnpjEmitente(new UCpfCnpj(emitAux.getCNPJ() != null ? emitAux.getCNPJ() : emitAux.getCPF()));
							String tpDoc = docPap.getTpDoc().toString();
							if(tpDoc.compareTo("00") == 0){
								docor.setModelo("CTRC");
							}else if (tpDoc.compareTo("01") == 0){
								docor.setModelo("CTAC");
							}else if (tpDoc.compareTo("02") == 0){
								docor.setModelo("ACT");
							}else if (tpDoc.compareTo("03") == 0){
								docor.setModelo("NF Modelo 7");
							}else if (tpDoc.compareTo("04") == 0){
								docor.setModelo("NF Modelo 27");
							}else if (tpDoc.compareTo("05") == 0){
								docor.setModelo("Conhecimento Aéreo Nacional");
							}else if (tpDoc.compareTo("06") == 0){
								docor.setModelo("CTMC");
							}else if (tpDoc.compareTo("07") == 0){
								docor.setModelo("ATRE");
							}else if (tpDoc.compareTo("08") == 0){
								docor.setModelo("DTA");
							}else if (tpDoc.compareTo("09") == 0){
								docor.setModelo("Conh. Aereo Internacional");
							}else if (tpDoc.compareTo("10") == 0){
								docor.setModelo("Conh. - Carta de Porte Internac.");
							}else if (tpDoc.compareTo("11") == 0){
								docor.setModelo("Conhecimento Avulso");
							}else if (tpDoc.compareTo("12") == 0){
								docor.setModelo("TIF");
							}else if (tpDoc.compareTo("99") == 0){
								docor.setModelo("Outros");
							}else {
								docor.setModelo("-");
							}
							docor.setNumero(docPap.getNDoc());
							docor.setSerie(docPap.getSerie());
							docsOrigs.add(docor);
						}
					} else if (doc.getIdDocAntEleArray().length > 0) {
						ant.setIdDocAntEle(doc.getIdDocAntEleArray());
					}

				}
			}

			getInfCteNormEmitAnt().add(ant);

		}

	}
	
	/**
	 * @param emit the infCteNormEmitAnt to set
	 */
	public void setInfCteNormEmitAnt(br.inf.portalfiscal.cte3_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt[] emit) {
		// Same rules as the unversioned overload, for the 3.00 schema. The CPF replaces the CNPJ
		// when both exist, and electronic groups are stored on ant only.
		DocumentoOriginario docor;

		for (br.inf.portalfiscal.cte3_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt emitAux : emit) {
			EmitDocAnt ant = new EmitDocAnt();
			if (emitAux.getCNPJ() != null) {
				ant.setCnpjCpf(FormatadorCampo.formatarCNPJ(emitAux.getCNPJ()));
			}
			if (emitAux.getCPF() != null) {
				ant.setCnpjCpf(FormatadorCampo.formatarCPF(emitAux.getCPF()));
			}
			if (emitAux.getIE() != null && emitAux.getUF() != null) {
				ant.setInscricaoEstadual(emitAux.getIE());
				ant.setUf(emitAux.getUF().toString());
			}
			ant.setXNome(emitAux.getXNome());
			
			List<DocumentoOriginario> docsOrigs = getDocumentosOriginarios();

			if (emitAux.getIdDocAntArray().length > 0) {
				for (br.inf.portalfiscal.cte3_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt doc : emitAux
						.getIdDocAntArray()) {

					if (doc.getIdDocAntPapArray().length > 0) {
						ant.setIdDocAntPap(doc.getIdDocAntPapArray());
						for (br.inf.portalfiscal.cte3_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap docPap : doc
								.getIdDocAntPapArray()) {
							docor = new DocumentoOriginario();
							docor.setEletronico(false);
							docor.setCpfCnpjEmitente(new UCpfCnpj(emitAux.getCNPJ() != null ? emitAux.getCNPJ() : emitAux.getCPF()));
							String tpDoc = docPap.getTpDoc().toString();
							if(tpDoc.compareTo("00") == 0){
								docor.setModelo("CTRC");
							}else if (tpDoc.compareTo("01") == 0){
								docor.setModelo("CTAC");
							}else if (tpDoc.compareTo("02") == 0){
								docor.setModelo("ACT");
							}else if (tpDoc.compareTo("03") == 0){
								docor.setModelo("NF Modelo 7");
							}else if (tpDoc.compareTo("04") == 0){
								docor.setModelo("NF Modelo 27");
							}else if (tpDoc.compareTo("05") == 0){
								docor.setModelo("Conhecimento Aéreo Nacional");
							}else if (tpDoc.compareTo("06") == 0){
								docor.setModelo("CTMC");
							}else if (tpDoc.compareTo("07") == 0){
								docor.setModelo("ATRE");
							}else if (tpDoc.compareTo("08") == 0){
								docor.setModelo("DTA");
							}else if (tpDoc.compareTo("09") == 0){
								docor.setModelo("Conh. Aereo Internacional");
							}else if (tpDoc.compareTo("10") == 0){
								docor.setModelo("Conh. - Carta de Porte Internac.");
							}else if (tpDoc.compareTo("11") == 0){
								docor.setModelo("Conhecimento Avulso");
							}else if (tpDoc.compareTo("12") == 0){
								docor.setModelo("TIF");
							}else if (tpDoc.compareTo("99") == 0){
								docor.setModelo("Outros");
							}else {
								docor.setModelo("-");
							}
							docor.setNumero(docPap.getNDoc());
							docor.setSerie(docPap.getSerie());
							docsOrigs.add(docor);
						}
					} else if (doc.getIdDocAntEleArray().length > 0) {
						ant.setIdDocAntEle(doc.getIdDocAntEleArray());
					}

				}
			}

			getInfCteNormEmitAnt().add(ant);

		}

	}
	
	/**
	 * @param emit the infCteNormEmitAnt to set
	 */
	public void setInfCteNormEmitAnt(br.inf.portalfiscal.cte4_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt[] emit) {

		// 4.00 version of the same conversion. The group handling lives in processarDocsOrigs,
		// with the same CPF-over-CNPJ rule for ant.
		for (br.inf.portalfiscal.cte4_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt emitAux : emit) {
			EmitDocAnt ant = new EmitDocAnt();
			if (emitAux.getCNPJ() != null) {
				ant.setCnpjCpf(FormatadorCampo.formatarCNPJ(emitAux.getCNPJ()));
			}
			if (emitAux.getCPF() != null) {
				ant.setCnpjCpf(FormatadorCampo.formatarCPF(emitAux.getCPF()));
			}
			if (emitAux.getIE() != null && emitAux.getUF() != null) {
				ant.setInscricaoEstadual(emitAux.getIE());
				ant.setUf(emitAux.getUF().toString());
			}
			ant.setXNome(emitAux.getXNome());
			
			List<DocumentoOriginario> docsOrigs = getDocumentosOriginarios();

			if (emitAux.getIdDocAntArray().length > 0) {
				processarDocsOrigs(emitAux, ant, docsOrigs);
			}

			getInfCteNormEmitAnt().add(ant);

		}

	}
	
	/**
	 * Shared helper of the 4.00 overload. Every IdDocAnt group that has paper entries replaces the
	 * paper list on ant, so only the last such group stays there. docsOrigs still receives one
	 * entry for every paper document of every group. A group with both paper and electronic
	 * entries records only the paper ones. Electronic entries are kept on ant only, and no
	 * DocumentoOriginario is created for them.
	 */
	private void processarDocsOrigs(br.inf.portalfiscal.cte4_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt emitAux,
			EmitDocAnt ant, List<DocumentoOriginario> docsOrigs) {
		DocumentoOriginario docor;

		for (br.inf.portalfiscal.cte4_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt doc : emitAux
				.getIdDocAntArray()) {

			if (doc.getIdDocAntPapArray().length > 0) {
				ant.setIdDocAntPap(doc.getIdDocAntPapArray());
				for (br.inf.portalfiscal.cte4_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap docPap : doc
						.getIdDocAntPapArray()) {
					docor = new DocumentoOriginario();
					docor.setEletronico(false);
					docor.setCpfCnpjEmitente(new UCpfCnpj(emitAux.getCNPJ() != null ? emitAux.getCNPJ() : emitAux.getCPF()));
					String tpDoc = docPap.getTpDoc().toString();
					setModeloDocor(tpDoc, docor);
					docor.setNumero(docPap.getNDoc());
					docor.setSerie(docPap.getSerie());
					docsOrigs.add(docor);
				}
			} else if (doc.getIdDocAntEleArray().length > 0) {
				ant.setIdDocAntEle(doc.getIdDocAntEleArray());
			}

		}
		
	}
	
	/**
	 * Maps the two-digit tpDoc code to the label printed for a paper document. Codes 00 to 12 and
	 * 99 have labels; any other code prints "-". Codes are compared as text, so "9" does not match
	 * "09". The 1.04 and 2.00 overloads keep their own copy of this table, where 09 reads
	 * "Conhecimento Aéreo Internacional", so keep the copies aligned when a label changes.
	 */
	private void setModeloDocor(String tpDoc, DocumentoOriginario docor) {
		if(tpDoc.compareTo("00") == 0){
			docor.setModelo("CTRC");
		}else if (tpDoc.compareTo("01") == 0){
			docor.setModelo("CTAC");
		}else if (tpDoc.compareTo("02") == 0){
			docor.setModelo("ACT");
		}else if (tpDoc.compareTo("03") == 0){
			docor.setModelo("NF Modelo 7");
		}else if (tpDoc.compareTo("04") == 0){
			docor.setModelo("NF Modelo 27");
		}else if (tpDoc.compareTo("05") == 0){
			docor.setModelo("Conhecimento Aéreo Nacional");
		}else if (tpDoc.compareTo("06") == 0){
			docor.setModelo("CTMC");
		}else if (tpDoc.compareTo("07") == 0){
			docor.setModelo("ATRE");
		}else if (tpDoc.compareTo("08") == 0){
			docor.setModelo("DTA");
		}else if (tpDoc.compareTo("09") == 0){
			docor.setModelo("Conh. Aereo Internacional");
		}else if (tpDoc.compareTo("10") == 0){
			docor.setModelo("Conh. - Carta de Porte Internac.");
		}else if (tpDoc.compareTo("11") == 0){
			docor.setModelo("Conhecimento Avulso");
		}else if (tpDoc.compareTo("12") == 0){
			docor.setModelo("TIF");
		}else if (tpDoc.compareTo("99") == 0){
			docor.setModelo("Outros");
		}else {
			docor.setModelo("-");
		}
		
	}

	/**
	 * @param emit the infCteNormEmitAnt to set
	 */
	public void setInfCteNormEmitAntToCTe104(br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt[] emit) {
		// Unlike the 3.00, 4.00 and unversioned overloads, the CNPJ wins over the CPF here.
		// Electronic documents also become DocumentoOriginario entries, marked eletronico, with
		// modelo, numero and serie taken from the access key. Null paper or electronic arrays are
		// tolerated.
		DocumentoOriginario docor;

		for (br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt emitAux : emit) {
			EmitDocAnt ant = new EmitDocAnt();
			if (emitAux.getCNPJ() != null) {
				ant.setCnpjCpf(FormatadorCampo.formatarCNPJ(emitAux.getCNPJ()));
			} else if (emitAux.getCPF() != null) {
				ant.setCnpjCpf(FormatadorCampo.formatarCPF(emitAux.getCPF()));
			}
			if (emitAux.getIE() != null && emitAux.getUF() != null) {
				ant.setInscricaoEstadual(emitAux.getIE());
				ant.setUf(emitAux.getUF().toString());
			}
			ant.setXNome(emitAux.getXNome());
			
			List<DocumentoOriginario> docsOrigs = getDocumentosOriginarios();

			if (emitAux.getIdDocAntArray().length > 0) {
				for (br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt doc : emitAux
						.getIdDocAntArray()) {

					if (doc.getIdDocAntPapArray() != null && doc.getIdDocAntPapArray().length > 0) {
						ant.setIdDocAntPapToCTe104(doc.getIdDocAntPapArray());
						for (br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap docPap : doc
								.getIdDocAntPapArray()) {
							docor = new DocumentoOriginario();
							docor.setEletronico(false);
							docor.setCpfCnpjEmitente(new UCpfCnpj(emitAux.getCNPJ() != null ? emitAux.getCNPJ() : emitAux.getCPF()));
							String tpDoc = docPap.getTpDoc().toString();
							if(tpDoc.compareTo("00") == 0){
								docor.setModelo("CTRC");
							}else if (tpDoc.compareTo("01") == 0){
								docor.setModelo("CTAC");
							}else if (tpDoc.compareTo("02") == 0){
								docor.setModelo("ACT");
							}else if (tpDoc.compareTo("03") == 0){
								docor.setModelo("NF Modelo 7");
							}else if (tpDoc.compareTo("04") == 0){
								docor.setModelo("NF Modelo 27");
							}else if (tpDoc.compareTo("05") == 0){
								docor.setModelo("Conhecimento Aéreo Nacional");
							}else if (tpDoc.compareTo("06") == 0){
								docor.setModelo("CTMC");
							}else if (tpDoc.compareTo("07") == 0){
								docor.setModelo("ATRE");
							}else if (tpDoc.compareTo("08") == 0){
								docor.setModelo("DTA");
							}else if (tpDoc.compareTo("09") == 0){
								docor.setModelo("Conhecimento Aéreo Internacional");
							}else if (tpDoc.compareTo("10") == 0){
								docor.setModelo("Conh. - Carta de Porte Internac.");
							}else if (tpDoc.compareTo("11") == 0){
								docor.setModelo("Conhecimento Avulso");
							}else if (tpDoc.compareTo("12") == 0){
								docor.setModelo("TIF");
							}else if (tpDoc.compareTo("99") == 0){
								docor.setModelo("Outros");
							}else {
								docor.setModelo("-");
							}
							docor.setNumero(docPap.getNDoc());
							docor.setSerie(docPap.getSerie());
							docsOrigs.add(docor);
						}
					} else if (doc.getIdDocAntEleArray() != null && doc.getIdDocAntEleArray().length > 0) {
						ant.setIdDocAntEleToCTe104(doc.getIdDocAntEleArray());
						for (br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle docEle : doc.getIdDocAntEleArray()) {
							docor = new DocumentoOriginario();
							docor.setEletronico(true);
							docor.setCpfCnpjEmitente(new UCpfCnpj(emitAux.getCNPJ() != null ? emitAux.getCNPJ() : emitAux.getCPF()));
							// The key is parsed with the 1.04 layout. setChaveAcesso keeps the raw
							// key text even when the fallback constructor produced chAcesso.
							ChaveAcesso chAcesso = getChaveDeAcessoDocumentoOriginario(docEle.getChave(), VERSAO_ME.CTE_1_04);
							docor.setChaveAcesso(docEle.getChave());
							preencherDadosDoDocumentoOriginario(docor, chAcesso);
							docsOrigs.add(docor);
						}
					}

				}
			}

			getInfCteNormEmitAnt().add(ant);

		}

	}
	
	/**
	 * @param emit the infCteNormEmitAnt to set
	 */
	public void setInfCteNormEmitAntToCTe200(br.inf.portalfiscal.cte2_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt[] emit) {
		// Same rules as the 1.04 overload, reading keys with the 2.00 layout. The CNPJ wins over
		// the CPF, and electronic documents become entries in documentosOriginarios.
		DocumentoOriginario docor;

		for (br.inf.portalfiscal.cte2_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt emitAux : emit) {
			EmitDocAnt ant = new EmitDocAnt();
			if (emitAux.getCNPJ() != null) {
				ant.setCnpjCpf(FormatadorCampo.formatarCNPJ(emitAux.getCNPJ()));
			} else if (emitAux.getCPF() != null) {
				ant.setCnpjCpf(FormatadorCampo.formatarCPF(emitAux.getCPF()));
			}
			if (emitAux.getIE() != null && emitAux.getUF() != null) {
				ant.setInscricaoEstadual(emitAux.getIE());
				ant.setUf(emitAux.getUF().toString());
			}
			ant.setXNome(emitAux.getXNome());
			
			List<DocumentoOriginario> docsOrigs = getDocumentosOriginarios();

			if (emitAux.getIdDocAntArray().length > 0) {
				for (br.inf.portalfiscal.cte2_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt doc : emitAux
						.getIdDocAntArray()) {

					if (doc.getIdDocAntPapArray() != null && doc.getIdDocAntPapArray().length > 0) {
						ant.setIdDocAntPapToCTe200(doc.getIdDocAntPapArray());
						for (br.inf.portalfiscal.cte2_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap docPap : doc
								.getIdDocAntPapArray()) {
							docor = new DocumentoOriginario();
							docor.setEletronico(false);
							docor.setCpfCnpjEmitente(new UCpfCnpj(emitAux.getCNPJ() != null ? emitAux.getCNPJ() : emitAux.getCPF()));
							String tpDoc = docPap.getTpDoc().toString();
							if(tpDoc.compareTo("00") == 0){
								docor.setModelo("CTRC");
							}else if (tpDoc.compareTo("01") == 0){
								docor.setModelo("CTAC");
							}else if (tpDoc.compareTo("02") == 0){
								docor.setModelo("ACT");
							}else if (tpDoc.compareTo("03") == 0){
								docor.setModelo("NF Modelo 7");
							}else if (tpDoc.compareTo("04") == 0){
								docor.setModelo("NF Modelo 27");
							}else if (tpDoc.compareTo("05") == 0){
								docor.setModelo("Conhecimento Aéreo Nacional");
							}else if (tpDoc.compareTo("06") == 0){
								docor.setModelo("CTMC");
							}else if (tpDoc.compareTo("07") == 0){
								docor.setModelo("ATRE");
							}else if (tpDoc.compareTo("08") == 0){
								docor.setModelo("DTA");
							}else if (tpDoc.compareTo("09") == 0){
								docor.setModelo("Conhecimento Aéreo Internacional");
							}else if (tpDoc.compareTo("10") == 0){
								docor.setModelo("Conh. - Carta de Porte Internac.");
							}else if (tpDoc.compareTo("11") == 0){
								docor.setModelo("Conhecimento Avulso");
							}else if (tpDoc.compareTo("12") == 0){
								docor.setModelo("TIF");
							}else if (tpDoc.compareTo("99") == 0){
								docor.setModelo("Outros");
							}else {
								docor.setModelo("-");
							}
							docor.setNumero(docPap.getNDoc());
							docor.setSerie(docPap.getSerie());
							docsOrigs.add(docor);
						}
					} else if (doc.getIdDocAntEleArray() != null && doc.getIdDocAntEleArray().length > 0) {
						ant.setIdDocAntEleToCTe200(doc.getIdDocAntEleArray());
						for (br.inf.portalfiscal.cte2_00.TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle docEle : doc.getIdDocAntEleArray()) {
							docor = new DocumentoOriginario();
							docor.setEletronico(true);
							docor.setCpfCnpjEmitente(new UCpfCnpj(emitAux.getCNPJ() != null ? emitAux.getCNPJ() : emitAux.getCPF()));
							ChaveAcesso chAcesso = getChaveDeAcessoDocumentoOriginario(docEle.getChave(), VERSAO_ME.CTE_2_00);
							docor.setChaveAcesso(docEle.getChave());
							preencherDadosDoDocumentoOriginario(docor, chAcesso);
							docsOrigs.add(docor);
						}
					}

				}
			}

			getInfCteNormEmitAnt().add(ant);

		}

	}

	/**
	 * When the two-argument constructor throws, this falls back to the three-argument one with
	 * true. An exception from the fallback reaches the caller and stops the emitter loop. Entries
	 * already added stay in the lists.
	 */
	private ChaveAcesso getChaveDeAcessoDocumentoOriginario(String chave, VERSAO_ME versao) {
		ChaveAcesso chAcesso;
		try {
			chAcesso = new ChaveAcesso(chave, versao);
		} catch (Exception e) {
			chAcesso = new ChaveAcesso(chave, versao, true);
		}
		return chAcesso;
	}

	/**
	 * modelo is set only when the key yields a model; otherwise the field is left untouched.
	 * numero and serie are turned into text by string concatenation.
	 */
	private void preencherDadosDoDocumentoOriginario(DocumentoOriginario docor, ChaveAcesso chAcesso) {
		if (chAcesso.getModelo() != null) {
			docor.setModelo(chAcesso.getModelo().getDescricao());
		}
		docor.setNumero(chAcesso.getNumrDocFiscal() + "");
		docor.setSerie(chAcesso.getSerie() + "");
	}

	/**
	 * @return the infCteNormSeguro
	 */
	public List<Seguro> getInfCteNormSeguro() {
		if(infCteNormSeguro == null){
			infCteNormSeguro = new ArrayList<Seguro>();
		}
		return infCteNormSeguro;
	}
	/**
	 * @param seguro the infCteNormSeguro to set
	 */
	public void setInfCteNormSeguro(List<Seguro> seguro) {
		this.infCteNormSeguro = seguro;
	}
	
	/**
	 * Fills the deprecated seguro list and appends to it.
	 */
	public void setInfCteNormSeguro(TCTe.InfCte.InfCTeNorm.Seg[] seg) {
		

		for (TCTe.InfCte.InfCTeNorm.Seg aux : seg) { 
			Seguro seguro = new Seguro();
			
			// respSeg codes "0" to "5" get a label; any other code leaves respSeg unset.
			if(aux.getRespSeg().toString().compareTo("0") == 0){
				seguro.setRespSeg("Remetente");
			}else if(aux.getRespSeg().toString().compareTo("1") == 0){
				seguro.setRespSeg("Expeditor");
			}else if(aux.getRespSeg().toString().compareTo("2") == 0){
				seguro.setRespSeg("Recebedor");
			}else if(aux.getRespSeg().toString().compareTo("3") == 0){
				seguro.setRespSeg("Destinatário");
			}else if(aux.getRespSeg().toString().compareTo("4") == 0){
				seguro.setRespSeg("Emitente do CT-e");
			}else if(aux.getRespSeg().toString().compareTo("5") == 0){
				seguro.setRespSeg("Tomador de Serviço");
			}
			
			
			if(aux.getXSeg() != null){
				seguro.setXSeg(aux.getXSeg());
			}
			
			if(aux.getNApol() != null){
				seguro.setNApol(aux.getNApol());
			}
			
			if(aux.getNAver() != null){
				seguro.setNAver(aux.getNAver());
			}
			
			// vMerc goes through Double.parseDouble, so non-numeric text throws
			// NumberFormatException and stops the loop.
			if(aux.getVMerc() != null){
				seguro.setVMerc(Double.parseDouble(aux.getVMerc()));
			}
			
			getInfCteNormSeguro().add(seguro);
		
		}
		
	}
	
	public void setInfCteNormSeguroToCTe104(br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.Seg[] seg) {
		

		for (br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.Seg aux : seg) { 
			Seguro seguro = new Seguro();
			
			if(aux.getRespSeg().toString().compareTo("0") == 0){
				seguro.setRespSeg("Remetente");
			}else if(aux.getRespSeg().toString().compareTo("1") == 0){
				seguro.setRespSeg("Expeditor");
			}else if(aux.getRespSeg().toString().compareTo("2") == 0){
				seguro.setRespSeg("Recebedor");
			}else if(aux.getRespSeg().toString().compareTo("3") == 0){
				seguro.setRespSeg("Destinatário");
			}else if(aux.getRespSeg().toString().compareTo("4") == 0){
				seguro.setRespSeg("Emitente do CT-e");
			}else if(aux.getRespSeg().toString().compareTo("5") == 0){
				seguro.setRespSeg("Tomador de Serviço");
			}
			
			
			if(aux.getXSeg() != null){
				seguro.setXSeg(aux.getXSeg());
			}
			
			if(aux.getNApol() != null){
				seguro.setNApol(aux.getNApol());
			}
			
			if(aux.getNAver() != null){
				seguro.setNAver(aux.getNAver());
			}
			
			// In 1.04 the value comes from vCarga but is stored as vMerc, so the report reads a
			// single field for all versions.
			if(aux.getVCarga() != null){
				seguro.setVMerc(Double.parseDouble(aux.getVCarga()));
			}
			
			getInfCteNormSeguro().add(seguro);
		
		}
		
	}
	
	public void setInfCteNormSeguroToCTe200(br.inf.portalfiscal.cte2_00.TCTe.InfCte.InfCTeNorm.Seg[] seg) {
		

		for (br.inf.portalfiscal.cte2_00.TCTe.InfCte.InfCTeNorm.Seg aux : seg) { 
			Seguro seguro = new Seguro();
			
			if(aux.getRespSeg().toString().compareTo("0") == 0){
				seguro.setRespSeg("Remetente");
			}else if(aux.getRespSeg().toString().compareTo("1") == 0){
				seguro.setRespSeg("Expeditor");
			}else if(aux.getRespSeg().toString().compareTo("2") == 0){
				seguro.setRespSeg("Recebedor");
			}else if(aux.getRespSeg().toString().compareTo("3") == 0){
				seguro.setRespSeg("Destinatário");
			}else if(aux.getRespSeg().toString().compareTo("4") == 0){
				seguro.setRespSeg("Emitente do CT-e");
			}else if(aux.getRespSeg().toString().compareTo("5") == 0){
				seguro.setRespSeg("Tomador de Serviço");
			}
			
			
			if(aux.getXSeg() != null){
				seguro.setXSeg(aux.getXSeg());
			}
			
			if(aux.getNApol() != null){
				seguro.setNApol(aux.getNApol());
			}
			
			if(aux.getNAver() != null){
				seguro.setNAver(aux.getNAver());
			}
			
			// Same as 1.04: vCarga is stored as vMerc.
			if(aux.getVCarga() != null){
				seguro.setVMerc(Double.parseDouble(aux.getVCarga()));
			}
			
			getInfCteNormSeguro().add(seguro);
		
		}
		
	}
	
	/**
	 * @return the infCteNormPeri
	 */
	public List<Peri> getInfCteNormPeri() {
		if (infCteNormPeri == null) {
			infCteNormPeri = new ArrayList<Peri>();
		}

		return infCteNormPeri;
	}
	
	/**
	 * @param peri the infCteNormPeri to set
	 */
	public void setInfCteNormPeri(List<Peri> peri) {
		this.infCteNormPeri = peri;
	}
	
	
	public void setInfCteNormPeri(TCTe.InfCte.InfCTeNorm.Peri[] peris) {

		for (TCTe.InfCte.InfCTeNorm.Peri peri : peris) {
			Peri per = new Peri();
			
			per.setXClaRisco(peri.getXClaRisco());
			per.setNONU(peri.getNONU());
			
			// grEmb is copied only when present; the other fields are copied as given.
			if(peri.getGrEmb() != null){
				per.setGrEmb(peri.getGrEmb());
			}
			
			per.setXNomeAE(peri.getXNomeAE());
			per.setQTotProd(peri.getQTotProd());
			
			getInfCteNormPeri().add(per);
			
			}
			
	}
	
	public void setInfCteNormPeriToCTe104(br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.Peri[] peris) {

		for (br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.Peri peri : peris) {
			Peri per = new Peri();
			
			per.setNONU(peri.getNONU());
			per.setXNomeAE(peri.getXNomeAE());
			per.setXClaRisco(peri.getXClaRisco());
			
			if(peri.getGrEmb() != null){
				per.setGrEmb(peri.getGrEmb());
			}
			
			per.setQTotProd(peri.getQTotProd());
			
			// 1.04 also carries qVolTipo and pontoFulgor when they are present.
			if(peri.getQVolTipo() != null){
				per.setqVolTipo(peri.getQVolTipo());
			}
			
			if(peri.getPontoFulgor() != null){
				per.setPontoFulgor(peri.getPontoFulgor());
			}
			
			getInfCteNormPeri().add(per);
			
			}
			
	}
	
	/**
	 * @return the infCteNormVeicNovo
	 */
	public List<VeicNovo> getInfCteNormVeicNovo() {
		if (infCteNormVeicNovo == null) {
			infCteNormVeicNovo = new ArrayList<VeicNovo>();
		}

		return infCteNormVeicNovo;
	}
	
	/**
	 * @param veicNovo the infCteNormVeicNovo to set
	 */
	public void setInfCteNormVeicNovo(List<VeicNovo> veicNovo) {
		this.infCteNormVeicNovo = veicNovo;
	}
	
	public void setInfCteNormVeicNovo(TCTe.InfCte.InfCTeNorm.VeicNovos[] veicNovos) {

		for (TCTe.InfCte.InfCTeNorm.VeicNovos vec : veicNovos) {
			VeicNovo novo = new VeicNovo();
			
			novo.setChassi(vec.getChassi());
			novo.setCCor(vec.getCCor());
			novo.setXCor(vec.getXCor());
			novo.setCMod(vec.getCMod());
			// vUnit and vFrete are parsed with Double.parseDouble. A null or non-numeric value
			// throws and stops the loop, and vehicles already added remain in the list.
			novo.setVUnitVeic(Double.parseDouble(vec.getVUnit()));
			novo.setVFrete(Double.parseDouble(vec.getVFrete()));
			
			getInfCteNormVeicNovo().add(novo);
			
		}
			
	}
	
	public void setInfCteNormVeicNovoToCTe104(br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.VeicNovos[] veicNovos) {

		for (br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.VeicNovos vec : veicNovos) {
			VeicNovo novo = new VeicNovo();
			
			novo.setChassi(vec.getChassi());
			novo.setCCor(vec.getCCor());
			novo.setXCor(vec.getXCor());
			novo.setCMod(vec.getCMod());
			novo.setVUnitVeic(Double.parseDouble(vec.getVUnit()));
			novo.setVFrete(Double.parseDouble(vec.getVFrete()));
			
			getInfCteNormVeicNovo().add(novo);
			
		}
			
	}
	
	/**
	 * @return the infCteNormCobr
	 */
	public InfCteNormCobranca getInfCteNormCobr() {
		return infCteNormCobr;
	}
	
	/**
	 * @param infCteNormCobr the infCteNormCobr to set
	 */
	public void setInfCteNormCobr(InfCteNormCobranca infCteNormCobr) {
		this.infCteNormCobr = infCteNormCobr;
	}
	
	/**
	 * @return the infCteNormMultimodal
	 */
	public Multimodal getInfCteNormMultimodal() {
		// Created on demand, so the report always receives a Multimodal object.
		if(infCteNormMultimodal == null){
			infCteNormMultimodal = new Multimodal();
		}
		
		return infCteNormMultimodal;
	}
	/**
	 * @param infCteNormMultimodal the infCteNormMultimodal to set
	 */
	public void setInfCteNormMultimodal(
			Multimodal infCteNormMultimodal) {
		this.infCteNormMultimodal = infCteNormMultimodal;
	}
	
	/**
	 * @return the infCteNormRodo
	 */
	public Rodoviario getInfCteNormRodo() {
		if(infCteNormRodo == null){
			infCteNormRodo = new Rodoviario();
		}
		
		return infCteNormRodo;
	}
	/**
	 * @param rodo the infCteNormRodo to set
	 */
	public void setInfCteNormRodo(Rodoviario rodo) {
		this.infCteNormRodo = rodo;  
	}
	
	/**
	 * Writes into the Rodoviario created on demand, so fields absent from rodo keep any earlier
	 * values.
	 */
	public void setInfCteNormRodo(TCTe.InfCte.InfCTeNorm.Rodo rodo) {
		getInfCteNormRodo().setRntrc(rodo.getRNTRC());
		
		// dPrev arrives as yyyy-MM-dd and is stored as dd/MM/yyyy for display.
		getInfCteNormRodo().setDPrev(Data.formatar(Data.toDate(rodo.getDPrev(), "yyyy-MM-dd"), "dd/MM/yyyy"));
		
		// lota "0" prints "Não" and any other value prints "Sim". Only the 1.04 overload also sets
		// lotaCodigo, which is what isLotacao reads.
		getInfCteNormRodo().setLota(rodo.getLota().toString().equals("0") ?  "Não" : "Sim");
		
		if(rodo.getCTRB() != null){
			getInfCteNormRodo().setSerie(rodo.getCTRB().getSerie());
			getInfCteNormRodo().setNCtrb(rodo.getCTRB().getNCTRB());
		}
		
		   /** OCCs */
		if(rodo.getOccArray().length > 0){
			getInfCteNormRodo().setOcc(rodo.getOccArray());
		}
		
		if(rodo.getValePed() != null){
			if(rodo.getValePed().getNroRE() != null){
				getInfCteNormRodo().setNroRe(rodo.getValePed().getNroRE());
			}
			
			if(rodo.getValePed().getVTValePed() != null){
				getInfCteNormRodo().setVTvale(rodo.getValePed().getVTValePed());
			}
			
			// respPg is dereferenced whenever ValePed is present, so it must not be null there.
			getInfCteNormRodo().setRespPg(rodo.getValePed().getRespPg().toString());
			
			if(rodo.getValePed().getDispArray().length > 0){
				getInfCteNormRodo().setDisp(rodo.getValePed().getDispArray());
			}
		}
		
		// Vehicles are copied only when there are 1 to 4; with 5 or more, veic stays unset.
		if((rodo.getVeicArray().length > 0 ) && (rodo.getVeicArray().length < 5)){
			getInfCteNormRodo().setVeic(rodo.getVeicArray());
		}
		
		if(rodo.getLacRodoArray().length > 0 ){
			
			 // Seals are joined with "; ".
			 StringBuilder sb = new StringBuilder(); 
			 for (int i=0; i < rodo.getLacRodoArray().length; i++){
				  if (i > 0) {
	    		    sb.append("; ");
				  }
				  sb.append( rodo.getLacRodoArray(i).getNLacre() );
			  }
			  
			  getInfCteNormRodo().setLacres(sb.toString());
			  
			}
	
		if(rodo.getMotoArray().length > 0){
			getInfCteNormRodo().setMotorista(rodo.getMotoArray());
		}
		
	}
	
	public void setInfCteNormRodoToCTe104(RodoDocument.Rodo rodo) {
		Rodoviario rodoviario = getInfCteNormRodo(); 
		rodoviario.setRntrc(rodo.getRNTRC());
		
		rodoviario.setDPrev(Data.formatar(Data.toDate(rodo.getDPrev(), "yyyy-MM-dd"), "dd/MM/yyyy"));
		
		rodoviario.setLota(rodo.getLota().toString().equals("0") ?  "Não" : "Sim");
		// lotaCodigo is parsed from the same code as the text; a non-numeric code throws
		// NumberFormatException.
		rodoviario.setLotaCodigo(Integer.parseInt(rodo.getLota().toString()));
		
		if(rodo.getCIOT() != null){
			rodoviario.setCIOT(rodo.getCIOT());
		}
		
		if(rodo.getOccArray().length > 0){
			rodoviario.setOccToCTe104(rodo.getOccArray());
		}
		
		if(rodo.getValePedArray() != null){
			rodoviario.setValePedagio(rodo.getValePedArray());
		}
		
		// Same 1 to 4 vehicle rule as the unversioned overload.
		if((rodo.getVeicArray().length > 0 ) && (rodo.getVeicArray().length < 5)){
			rodoviario.setVeicToCTe104(rodo.getVeicArray());
		}
		
		if(rodo.getLacRodoArray() != null && rodo.getLacRodoArray().length > 0 ){
			
			 StringBuilder sb = new StringBuilder(); 
			 for (int i=0; i < rodo.getLacRodoArray().length; i++){
				  if (i > 0) {
	    		    sb.append("; ");
				  }
				  sb.append( rodo.getLacRodoArray(i).getNLacre() );
			  }
			  
			  rodoviario.setLacres(sb.toString());
			  
			}
		
		if(rodo.getMotoArray().length > 0){
			rodoviario.setMotoristaToCTe104(rodo.getMotoArray());
		}

		setInfCteNormRodo(rodoviario);
		
	}
	
	/**
	 * @return the infCteNormAereo
	 */
	public Aereoviario getInfCteNormAereo() {
		if(infCteNormAereo == null){
			infCteNormAereo = new Aereoviario();
		}
		
		return infCteNormAereo;
	}

	/**
	 * aereo.getTarifa() is used without a null check, so a Tarifa must be present. Blank fields
	 * are skipped, so earlier values survive.
	 */
	public void setInfCteNormAereo(TCTe.InfCte.InfCTeNorm.Aereo aereo) {
		
		if(StringUtils.isNotBlank(aereo.getNMinu())){
			getInfCteNormAereo().setNMinu(aereo.getNMinu());
		}
		
		if(StringUtils.isNotBlank(aereo.getNOCA())){
			getInfCteNormAereo().setNOCA(aereo.getNOCA());
		}
		
		//Reformatar data.
		if(StringUtils.isNotBlank(aereo.getDPrev())){
			// This path prints dPrev as yyyy-MM-dd HH:mm:ss after converteDhStringForDate, while
			// the 1.04 path prints dd/MM/yyyy.
			getInfCteNormAereo().setDPrev(Data.formatar(XmlBeanUtilCte.converteDhStringForDate(aereo.getDPrev()), "yyyy-MM-dd HH:mm:ss"));
		}
		
		
		if(StringUtils.isNotBlank(aereo.getXLAgEmi())){
			getInfCteNormAereo().setXLagEmi(aereo.getXLAgEmi());
		}
		
		if(StringUtils.isNotBlank(aereo.getCIATA())){
			getInfCteNormAereo().setCIata(aereo.getCIATA());
		}
		
		TCTe.InfCte.InfCTeNorm.Aereo.Tarifa tarifa = aereo.getTarifa();
		if(StringUtils.isNotBlank(tarifa.getTrecho()) ){
			getInfCteNormAereo().setTarifaTrecho(aereo.getTarifa().getTrecho());
		}
		
		if(StringUtils.isNotBlank(tarifa.getCL()) ){
			getInfCteNormAereo().setTarifaCL(aereo.getTarifa().getCL());
		}
		
		if(StringUtils.isNotBlank(tarifa.getCTar()) ){
			getInfCteNormAereo().setTarifaCTAR(aereo.getTarifa().getCTar());
		}
		
		if(StringUtils.isNotBlank(tarifa.getVTar()) ){
			getInfCteNormAereo().setTarifaVtar(aereo.getTarifa().getVTar());
		}
	}
	
	public void setInfCteNormAereoToCTe104(AereoDocument.Aereo aereo) {
		Aereoviario aereoviario = getInfCteNormAereo();
		
		if(StringUtils.isNotBlank(aereo.getNMinu())){
			aereoviario.setNMinu(aereo.getNMinu());
		}
		
		if(StringUtils.isNotBlank(aereo.getNOCA())){
			aereoviario.setNOCA(aereo.getNOCA());
		}
		
		if(StringUtils.isNotBlank(aereo.getDPrev())){
			aereoviario.setDPrev(Data.formatar(Data.toDate(aereo.getDPrev(), "yyyy-MM-dd"), "dd/MM/yyyy"));
		}
		
		if(StringUtils.isNotBlank(aereo.getXLAgEmi())){
			aereoviario.setXLagEmi(aereo.getXLAgEmi());
		}
		
		if(StringUtils.isNotBlank(aereo.getIdT())){
			aereoviario.setIdT(aereo.getIdT());
		}
		
		AereoDocument.Aereo.Tarifa tarifa = aereo.getTarifa();

		// CL and vTar are copied even when blank, unlike the optional fields around them.
		aereoviario.setTarifaCL(aereo.getTarifa().getCL());

		if(StringUtils.isNotBlank(tarifa.getCTar()) ){
			aereoviario.setTarifaCTAR(aereo.getTarifa().getCTar());
		}
		
		aereoviario.setTarifaVtar(aereo.getTarifa().getVTar());
		
		// natCarga is used without a null check, so it must be present.
		AereoDocument.Aereo.NatCarga natCarga = aereo.getNatCarga();
		
		if(StringUtils.isNotBlank(natCarga.getXDime()) ){
			aereoviario.setXDime(natCarga.getXDime());
		}
		
		if((natCarga.getCInfManuArray() != null) && (natCarga.getCInfManuArray().length) > 0 ){
			List<Integer> listInfManu = new ArrayList<Integer>();
			// Each cInfManu code is stored as an integer, dropping leading zeros: "01" becomes 1.
			for(AereoDocument.Aereo.NatCarga.CInfManu.Enum cInfManu : natCarga.getCInfManuArray() ){
				listInfManu.add(Integer.parseInt(cInfManu.toString()));
			}
			aereoviario.setcInfoManuseio(listInfManu);
		}
		
		if((natCarga.getCIMPArray() != null) && (natCarga.getCIMPArray().length) > 0 ){
			// Arrays.asList gives a fixed-size list backed by the array, so adding to it throws
			// UnsupportedOperationException.
			aereoviario.setCargaEspecialIMP(Arrays.asList(natCarga.getCIMPArray()));
		}

	}

	/**
	 * @param aereo the infCteNormAereo to set
	 */
	public void setInfCteNormAereo(Aereoviario aereo) {
		this.infCteNormAereo = aereo;
	}
	
	/**
	 * @return the infCteNormAquav
	 */
	public Aquaviario getInfCteNormAquav() {
		if(infCteNormAquav == null){
			infCteNormAquav = new Aquaviario();
		}
		
		return infCteNormAquav;
	}
	
	/**
	 * @param aquav the infCteNormAquav to set
	 */
	public void setInfCteNormAquav(Aquaviario aquav) {
		this.infCteNormAquav = aquav;
	}
	
	public void setInfCteNormAquav(TCTe.InfCte.InfCTeNorm.Aquav aquav) {
		// vPrest and vAFRMM are required. Null throws NullPointerException and non-numeric text
		// throws NumberFormatException. getDirec is also dereferenced without a check.
		getInfCteNormAquav().setVPrest(Double.parseDouble(aquav.getVPrest()));
		getInfCteNormAquav().setVAFRMM(Double.parseDouble(aquav.getVAFRMM()));
		
		if(aquav.getNBooking() != null){
			getInfCteNormAquav().setNBooking(aquav.getNBooking());
		}
		
		if(aquav.getNCtrl() != null){
			getInfCteNormAquav().setNCtrl(aquav.getNCtrl());
		}
		
		getInfCteNormAquav().setXNavio(aquav.getXNavio());
		if(aquav.getNViag() != null){
			getInfCteNormAquav().setNViagem(aquav.getNViag());
		}
		
		getInfCteNormAquav().setDirec(aquav.getDirec().toString());
		
		if(aquav.getPrtEmb() != null){
			getInfCteNormAquav().setPrtEmb(aquav.getPrtEmb());
		}
		
		if(aquav.getPrtTrans() != null){
			getInfCteNormAquav().setPtrTrans(aquav.getPrtTrans());
		}
		
		if(aquav.getPrtDest() != null){
			getInfCteNormAquav().setPtrDest(aquav.getPrtDest());
		}
		
		if(aquav.getTpNav() != null){
			getInfCteNormAquav().setTpNav(aquav.getTpNav().toString());
		}
		
		 getInfCteNormAquav().setIrin(aquav.getIrin());
		
		 // Seals are joined with "; "; no seals give an empty text.
		 StringBuilder sb = new StringBuilder(); 
		 
		 TCTe.InfCte.InfCTeNorm.Aquav.Lacre[] lacre = aquav.getLacreArray();
		 for (int i=0; i < lacre.length; i++){
			  if (i > 0) {
   		    sb.append("; ");
			  }
			  sb.append( lacre[i].getNLacre() );
		  }
		 
		getInfCteNormAquav().setLacres(sb.toString());
		 
	}

	public void setInfCteNormAquavToCTe104(AquavDocument.Aquav aquav) {
		Aquaviario aquaviario = getInfCteNormAquav();
		
		 // Same required values as the unversioned overload.
		 aquaviario.setVPrest(Double.parseDouble(aquav.getVPrest()));
		 aquaviario.setVAFRMM(Double.parseDouble(aquav.getVAFRMM()));
		 
		 if(aquav.getNBooking() != null){
			 aquaviario.setNBooking(aquav.getNBooking());
		 }
		 
		 if(aquav.getNCtrl() != null){
			 aquaviario.setNCtrl(aquav.getNCtrl());
		 }
		 
		 aquaviario.setXNavio(aquav.getXNavio());
		 
		 if(aquav.getBalsaArray() != null && aquav.getBalsaArray().length > 0){
			 List<String> balsas = new ArrayList<String>();
			 for(AquavDocument.Aquav.Balsa balsa : aquav.getBalsaArray() ){ 
				 balsas.add(balsa.getXBalsa());
			 }
			 aquaviario.setBalsas(balsas);
		 }
		 
		 
		 if(aquav.getNViag() != null){
			 aquaviario.setNViagem(aquav.getNViag());
		 }
		 
		 aquaviario.setDirec(aquav.getDirec().toString());
		 
		 if(aquav.getPrtEmb() != null){
			 aquaviario.setPrtEmb(aquav.getPrtEmb());
		 }
		 if(aquav.getPrtTrans() != null){
			 aquaviario.setPtrTrans(aquav.getPrtTrans());
		 }
		 
		 if(aquav.getPrtDest() != null){
			 aquaviario.setPtrDest(aquav.getPrtDest());
		 }
		 
		 if(aquav.getTpNav() != null){
			 aquaviario.setTpNav(aquav.getTpNav().toString());
		 }
		
		 aquaviario.setIrin(aquav.getIrin());
		 
		 
		 // One InfContainer per detCont. When a container's InfDoc has NF entries, its NFe entries
		 // are not read.
		 if((aquav.getDetContArray() != null)  && (aquav.getDetContArray().length > 0)){
			 List<InfContainer> infContainer = new ArrayList<InfContainer>();
			 for(AquavDocument.Aquav.DetCont detCont : aquav.getDetContArray()){
				 InfContainer infCont = new InfContainer();
				 infCont.setnCont(detCont.getNCont());
				 if((detCont.getLacreArray() != null) && (detCont.getLacreArray().length > 0) ) {
					 List<String> lacres = new ArrayList<String>();
					 for(AquavDocument.Aquav.DetCont.Lacre lacre : detCont.getLacreArray() ){
						 lacres.add(lacre.getNLacre());
					 }
					 infCont.setLacres(lacres);
				 }
				 
				 if(detCont.getInfDoc() != null){
					 AquavDocument.Aquav.DetCont.InfDoc doc = detCont.getInfDoc();
					 if(doc.getInfNFArray() != null && doc.getInfNFArray().length > 0 ){
						 List<DocumentoInfContainer> docsInfNF = new ArrayList<DocumentoInfContainer>();
						 for(AquavDocument.Aquav.DetCont.InfDoc.InfNF infNF : doc.getInfNFArray()){
							 DocumentoInfContainer docInfCont = new DocumentoInfContainer();
							 docInfCont.setSerie(infNF.getSerie());
							 docInfCont.setNumero(infNF.getNDoc());
							 
							 if(infNF.getUnidRat() != null ){
								 docInfCont.setUnidRat(infNF.getUnidRat());
							 }
							 
							 docsInfNF.add(docInfCont);
						 }
						 infCont.setInfNF(docsInfNF);
					 }
					 
					 else if(doc.getInfNFeArray() != null && doc.getInfNFeArray().length > 0){
						 List<DocumentoInfContainer> docsInfNFe = new ArrayList<DocumentoInfContainer>();
						 for(AquavDocument.Aquav.DetCont.InfDoc.InfNFe infNFe : doc.getInfNFeArray()){
							 DocumentoInfContainer docInfCont = new DocumentoInfContainer();
							 docInfCont.setChaveAcesso(infNFe.getChave());
							 
							 if(infNFe.getUnidRat() != null ){
								 docInfCont.setUnidRat(infNFe.getUnidRat());
							 }
							 docsInfNFe.add(docInfCont);

						 }
						 infCont.setInfNFe(docsInfNFe);
					 }
					 
				 }
				 infContainer.add(infCont);
			 }
			 aquaviario.setInfContainer(infContainer);
		 }

	}
	
	
	/**
	 * @return the infCteNormFerrov
	 */
	public Ferroviario getInfCteNormFerrov() {
		if(infCteNormFerrov == null){
			infCteNormFerrov = new Ferroviario();
		}
		
		return infCteNormFerrov;
	}
	
	/**
	 * @param ferrov the infCteNormFerrov to set
	 */
	public void setInfCteNormFerrov(Ferroviario ferrov) {
		this.infCteNormFerrov = ferrov;
	}
	
	public void setInfCteNormFerrov(TCTe.InfCte.InfCTeNorm.Ferrov ferrov) {
		getInfCteNormFerrov().setTpTraf(ferrov.getTpTraf().toString());
		getInfCteNormFerrov().setFluxo(ferrov.getFluxo());
		
		if(ferrov.getIdTrem() != null){
			getInfCteNormFerrov().setIdTrem(ferrov.getIdTrem());
		}
		
		// vFrete is required and goes through Double.parseDouble.
		getInfCteNormFerrov().setVFrete(Double.parseDouble(ferrov.getVFrete()));
		
		// The substitute railway's data, DCL and detVag are all copied only when ferroSub is
		// present.
		if(ferrov.getFerroSub() != null){
			getInfCteNormFerrov().setCnpj(FormatadorCampo.formatarCNPJ(ferrov.getFerroSub().getCNPJ()));
			
			if(ferrov.getFerroSub().getCInt() != null){
				getInfCteNormFerrov().setClnt(ferrov.getFerroSub().getCInt());
			}
			
			if(ferrov.getFerroSub().getIE() != null){
				getInfCteNormFerrov().setIe(ferrov.getFerroSub().getIE());
			}
			
			getInfCteNormFerrov().setXNome(ferrov.getFerroSub().getXNome());
			
			StringBuilder sb = new StringBuilder();
			sb.append(ferrov.getFerroSub().getEnderFerro().getXLgr());
			
			if(ferrov.getFerroSub().getEnderFerro().getNro() != null){
				sb.append(ferrov.getFerroSub().getEnderFerro().getNro());
			}
			
			getInfCteNormFerrov().setEndereco(sb.toString());
			
			if(ferrov.getFerroSub().getEnderFerro().getXCpl() != null){
				getInfCteNormFerrov().setXCpl(ferrov.getFerroSub().getEnderFerro().getXCpl());
			}
			
			if(ferrov.getFerroSub().getEnderFerro().getXBairro() != null){
				getInfCteNormFerrov().setXBairro(ferrov.getFerroSub().getEnderFerro().getXBairro());
			}
			
			getInfCteNormFerrov().setCMun(ferrov.getFerroSub().getEnderFerro().getCMun());
			getInfCteNormFerrov().setXMun(ferrov.getFerroSub().getEnderFerro().getXMun());
			getInfCteNormFerrov().setCep(ferrov.getFerroSub().getEnderFerro().getCEP());
			// The UF inside enderFerro is dereferenced without a check.
			getInfCteNormFerrov().setUf(ferrov.getFerroSub().getEnderFerro().getUF().toString());
			
			if(ferrov.getDCLArray().length > 0){
				getInfCteNormFerrov().setDcl(ferrov.getDCLArray());
			}
			
			getInfCteNormFerrov().setDetVag(ferrov.getDetVagArray());

		}
		
	}
	
	/**
	 * The 1.04 path copies only the traffic type, flow, train id and freight value.
	 */
	public void setInfCteNormFerrovToCTe104(FerrovDocument.Ferrov ferrov) {
		getInfCteNormFerrov().setTpTraf(ferrov.getTpTraf().toString());
		getInfCteNormFerrov().setFluxo(ferrov.getFluxo());
		
		if(ferrov.getIdTrem() != null){
			getInfCteNormFerrov().setIdTrem(ferrov.getIdTrem());
		}
		
		getInfCteNormFerrov().setVFrete(Double.parseDouble(ferrov.getVFrete()));
		
	}	
	
	
	/**
	 * @return the infCteNormDuto
	 */
	public Dutoviario getInfCteNormDuto() {
		if(infCteNormDuto == null){
			infCteNormDuto = new Dutoviario();
		}
		
		return infCteNormDuto;
	}
	
	/**
	 * @param duto the infCteNormDuto to set
	 */
	public void setInfCteNormDuto(Dutoviario duto) {
		this.infCteNormDuto = duto;
	}
	
	/**
	 * vTar is required and goes through Double.parseDouble.
	 */
	public void setInfCteNormDuto(TCTe.InfCte.InfCTeNorm.Duto duto) {
		getInfCteNormDuto().setVTar(Double.parseDouble(duto.getVTar()));
	}

	public void setInfCteNormDutoToCTe104(DutoDocument.Duto duto) {
		
		if(duto.getVTar() != null){
			getInfCteNormDuto().setVTar(Double.parseDouble(duto.getVTar()));
		}
		
		getInfCteNormDuto().setDIni(Data.formatar(Data.toDate(duto.getDIni(), "yyyy-MM-dd"), "dd/MM/yyyy"));
		getInfCteNormDuto().setDFim(Data.formatar(Data.toDate(duto.getDFim(), "yyyy-MM-dd"), "dd/MM/yyyy"));
	}

	/**
	 * @return the nProt
	 */
	public Long getNProt() {
		return nProt;
	}
	/**
	 * @param prot the nProt to set
	 */
	public void setNProt(Long prot) {
		nProt = prot;
	}
	/**
	 * @return the dhProt
	 */
	public Date getDhProt() {
		return dhProt;
	}
	/**
	 * @param dhProt the dhProt to set
	 */
	public void setDhProt(Date dhProt) {
		this.dhProt = dhProt;
	}
	
	/**
	 * @return the formPagCodigo
	 */
	public Integer getFormPagCodigo() {
		return formPagCodigo;
	}
	/**
	 * @param formPagCodigo the formPagCodigo to set
	 */
	public void setFormPagCodigo(Integer formPagCodigo) {
		this.formPagCodigo = formPagCodigo;
	}
	/**
	 * @return the dhContingencia
	 */
	public Date getDhContingencia() {
		return dhContingencia;
	}
	/**
	 * @param dhContingencia the dhContingencia to set
	 */
	public void setDhContingencia(Date dhContingencia) {
		this.dhContingencia = dhContingencia;
	}
	/**
	 * @return the justificativaContigencia
	 */
	public String getJustificativaContigencia() {
		return justificativaContigencia;
	}
	/**
	 * @param justificativaContigencia the justificativaContigencia to set
	 */
	public void setJustificativaContigencia(String justificativaContigencia) {
		this.justificativaContigencia = justificativaContigencia;
	}
	/**
	 * @return the indGlobalizado
	 */
	public Integer getIndGlobalizado() {
		return indGlobalizado;
	}
	/**
	 * @param indGlobalizado the indGlobalizado to set
	 */
	public void setIndGlobalizado(Integer indGlobalizado) {
		this.indGlobalizado = indGlobalizado;
	}
	/**
	 * @return the infGlobalizado
	 */
	public String getInfGlobalizado() {
		return infGlobalizado;
	}
	/**
	 * @param infGlobalizado the infGlobalizado to set
	 */
	public void setInfGlobalizado(String infGlobalizado) {
		this.infGlobalizado = infGlobalizado;
	}



	public String getModelo() {
		return modelo;
	}


	public void setModelo(String modelo) {
		this.modelo = modelo;
	}
	
	/**
	 * Shared by all emitter overloads; it collects original documents across every call and
	 * emitter.
	 */
	public List<DocumentoOriginario> getDocumentosOriginarios() {
		if (documentosOriginarios == null) {
			documentosOriginarios = new ArrayList<DocumentoOriginario>();
		}
		return documentosOriginarios;
	}


	public void setDocumentosOriginarios(List<DocumentoOriginario> documentosOriginarios) {
		this.documentosOriginarios = documentosOriginarios;
	}

	public List<InfCTeComp> getInfCteComp() {
		return infCteComp;
	}

	public void setInfCteComp(List<InfCTeComp> infCteComp) {
		this.infCteComp = infCteComp;
	}
	
	/**
	 * Starts as an empty map, but the setter can store null and the getter returns it as is,
	 * unlike the lazily created lists.
	 */
	public Map<String, String> getMapObsCont() {
		return mapObsCont;
	}

	public void setMapObsCont(Map<String, String> mapObsCont) {
		this.mapObsCont = mapObsCont;
	}

	/**
	 * Not created on demand, so this can return null.
	 */
	public List<Componente> getComponentes() {
		return componentes;
	}

	public void setComponentes(List<Componente> componentes) {
		this.componentes = componentes;
	}
	
	
	
	
    /* **********************************************************************
     * 
     * Auxiliar para verificar quando imprime a parte da Contingência
     * 
     * **********************************************************************/
	/**
	 * @return Texto da contingência
	 */
	public String getTextoContingencia() {
		// Only EPC and FSDA produce text; every other emission type gives an empty text. The
		// suffix needs both dhContingencia and the justification, in the form ": (dd/MM/yyyy)
		// justification".
		TIPO_EMISSAO tp = TIPO_EMISSAO.fromValue(getTpEmis(), MODELO_ME.CTE);
		String dataEJustificativa = "";
		if(dhContingencia != null && justificativaContigencia != null) {
			dataEJustificativa = new StringBuilder(": (")
				.append(new SimpleDateFormat("dd/MM/yyyy").format(dhContingencia)).append(") ")
				.append(justificativaContigencia).toString();
		}
		switch(tp) {
			case EPC:
			case FSDA:
				return new StringBuilder("DACTE em Contingência - impresso em decorrência de problemas técnicos").append(dataEJustificativa).toString();
			default:
				return "";
		}
	}
	/**
	 * @return Informação se o tipo de emissão é EPC ou FSDA
	 */
	public boolean isContingenciaCodigoAdicional() {
		// Same EPC/FSDA test as getTextoContingencia; every other type gives false.
		TIPO_EMISSAO tp = TIPO_EMISSAO.fromValue(getTpEmis(), MODELO_ME.CTE);
		switch(tp) {
			case EPC:
			case FSDA:
				return true;
			default:
				return false;
		}
	}
	
	
	public boolean isNotContingenciaCodigoAdicional() {
		return !isContingenciaCodigoAdicional();
	}
	

	/**
	 * Only lotaCodigo 1 counts as lotação. Code 0, any other code, or an exception while reading
	 * it gives false. getInfCteNormRodo creates the object on demand, so this check can leave an
	 * empty Rodoviario on the bean.
	 */
	public boolean isLotacao() {
		if (getInfCteNormRodo() != null) {
			try {
				switch (getInfCteNormRodo().getLotaCodigo()) {
				case 1:
					return true;
				case 0:
				default:
					return false;
				}
			} catch(Exception e) {
				return false;
			}
		} else {
			return false;
		}
	}
	
	
	public boolean isNotLotacao() {
		return !isLotacao();
	}
	
	/**
	 * Passes the flag on unchanged. The caller supplies the negated lotação flag, so the rule
	 * matches isShowLotacaoInformation.
	 */
	public static boolean isShowNotLotacaoInformation(Integer pageNumber, Boolean isNotLotacao) {
       return isShowLotacaoInformation(pageNumber, isNotLotacao);

	}
	
	/**
	 * True only on page 1 when the flag is true. A null pageNumber or flag throws
	 * NullPointerException on unboxing.
	 */
	public static boolean isShowLotacaoInformation(Integer pageNumber, Boolean isLotacao) {
       if ((pageNumber == 1) && isLotacao ) {
    	   return true;
       }  
       return false;

	}
	
	/**
	 * Hidden when both names are null; empty strings count as present. Otherwise shown only on
	 * page 1.
	 */
	public static boolean isShowExpedidorRecebedor(String exRazaoSocial, String recRazaoSocial, Integer pageNumber) {
       if ((exRazaoSocial == null) && (recRazaoSocial == null)) {
    	   
    	   return false;
       } else if (pageNumber == 1) {
    	   return true;
       }
       
       return false;

	}
	
	/**
	 * @return the qrCodeInputStream
	 */
	public InputStream getQrCodeInputStream() {
		return qrCodeInputStream;
	}
	/**
	 * @param qrCodeInputStream the qrCodeInputStream to set
	 */
	public void setQrCodeInputStream(InputStream qrCodeInputStream) {
		this.qrCodeInputStream = qrCodeInputStream;
	}

	
	/**
	 * @return the statusCancelado
	 */
	public Boolean getStatusCancelado() {
		return statusCancelado;
	}
	/**
	 * @param statusCancelado the statusCancelado to set
	 */
	public void setStatusCancelado(Boolean statusCancelado) {
		this.statusCancelado = statusCancelado;
	}

	
	

}
