/*
 * Holds the values that a printed NF-e document (DANFE) report reads as bean properties:
 * identifiers, the party blocks grouped by field prefix, tax and invoice totals, transport,
 * volumes and observations. Most members are plain accessors with no checks and no links between
 * related fields. The few derived values come from a small set of fields: contingency text and the
 * additional-barcode flag come from tipoEmissao, the regime label from codigoRegimeTributario, and
 * the QR code images from dadosPix or the observation maps. The product list is flattened into
 * print rows: long descriptions and additional info are split into extra rows, and type changes
 * are flagged through limitrofe. The row lists are cached in mapProdutosExpandidos, keyed by the
 * character limits. Because of that, produtos must be set before any expansion call, and replacing
 * it later does not clear rows already cached.
 */
package br.com.zenmeren.nfe.danfe;

import br.com.zenmeren.dame.IRDameBean;
import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.impressao.processador.ProcessadorTexto;
import br.com.zenmeren.relatorio.util.io.QrCodeUtil;
import br.com.zenmeren.util.Texto;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Nothing in this class is synchronized, and the row cache is a plain HashMap, so sharing one
 * instance across threads needs outside locking.
 */
public class RDanfeBean implements IRDameBean{
	/**
	 * LARGURA_QRCODE and ALTURA_QRCODE are passed as width and height to QrCodeUtil for both
	 * generated images: the Pix one and the one taken from the observation maps.
	 */
	private static final int LARGURA_QRCODE = 940;
	private static final int ALTURA_QRCODE = 820;
	/**
	 * Key looked up in mapObsCont, ignoring case, so "qrcodeimg" or "QRCODEIMG" also match.
	 */
	private static final String QR_CODE_IMG_OBS_CONT = "QRCodeImg";
	/**
	 * Key looked up in mapObsContOobj, ignoring case. When it is present there, that map wins over
	 * mapObsCont.
	 */
	private static final String QR_CODE_OBS_CONT = "qrCode";
	
	private String chaveAcesso;
	
	private Integer tipoNFe;
	
	private Long numeroNota;
	
	private String serie;
	
	private String codigoBarras;
	
	/**
	 * The getter hands back this same stream object on every call, and nothing here rewinds it, so
	 * a second reader may find it already consumed.
	 */
	private InputStream codigoBarrasImagem;
	
	private String codigoBarrasAdicional;
	
	private InputStream codigoBarrasAdicionalImagem;
	
	private String naturezaOperacao;
	
	private Date dataEmissao;
	
	private Date dataEntrada;
	
	private Date horaSaida;
	
	private Date dSaiEnt;
	
	private Date hSaiEnt;
	
	/**
	 * Read through intValue() by getTextoContingencia and isContingenciaCodigoAdicional. It must
	 * be non-null before either is called, or unboxing throws NullPointerException.
	 */
	private Integer tipoEmissao;
	
	private Integer indPagamento;
	
	private String remInscricaoEstadual;
	
	private String remInscricaoEstadualSubstituto;
	
	private String remCnpjcpf;
	
	private String remRazaoSocial;
	
	private String remFantasia;
	
	private String remEndereco;
	
	private String remXLgr;
	
	private String remNumero;
	
	private String remXCpl;
	
	private String remXBairro;
	
	private String remMunicipio;
	
	private String remUf;

	private String remCep;
	
	private String remCnae;
	
	private String remTelefone;
	
    private String desRazaoSocial;
	
	private String desInscricaoEstadual;
	
	private String desCnpjcpf;
	
	private String desEndereco;
	
	private String desMunicipio;
	
	private String desFoneFax;
	
	private String desBairroDistrito;
	
	private String desCep;
	
	private String desUf;
	
	private String desPais;

	private String desInscricaoSuframa;
	
	private String entCnpj;
	
	private String entCpf;
	
	private String entEndereco;
	
	private String entMunicipio;
	
	private String entBairroDistrito;
	
	private String entUf;
	
    private String entRazaoSocial;
	
	private String entInscricaoEstadual;
	
	private String entCep;
	
	private String entXPais;
	
	private String entFone;
	
	private String retCnpj;
	
	private String retCpf;
	
	private String retEndereco;
	
	private String retMunicipio;
	
	private String retBairroDistrito;
	
	private String retUf;
	
	private String retRazaoSocial;
	
	private String retInscricaoEstadual;
	
	private String retCep;
	
	private String retXPais;
	
	private String retFone;	
	
	/**
	 * Every expansion method iterates this list directly, so it must be non-null when they run.
	 * Products that need no splitting are placed into the row lists as these same instances, not
	 * copies.
	 */
	private List<RDanfeProdutosBean> produtos;

	// Cache para produtos expandidos.
	private Map<String, List<RDanfeProdutosBean>> mapProdutosExpandidos = new HashMap<String, List<RDanfeProdutosBean>>();
	
	private String fatura;
	
	private Date faturaVencimento;
	
	/**
	 * faturaValor, faturaVDesc and faturaVLiq are stored independently. No code here computes the
	 * net value from the other two.
	 */
	private double faturaValor;
	
	private String faturaValorExtenso;
	
	private double faturaVDesc;
	
	private double faturaVLiq;
	
	/**
	 * Left null until first read; getDuplicatas then creates and keeps an empty list.
	 */
	private List<Duplicata> duplicatas;
	
	/**
	 * The ICMS and other primitive double totals default to 0.0, so a total that was never set
	 * reads as zero rather than as absent.
	 */
	private double baseCalculoICMS;
	
	private double valorICMS;
	
	private double valorICMSDeson;
	
	private double baseCalculoICMSSubstituto;
	
	private double valorICMSSubstituto;
	
	private double valorTotalProdutos;
	
	private double valorFrete;
	
	private double valorSeguro;
	
	private double desconto;
	
	private double outrasDespesas;
	
	private double valorIPI;
	
	private double valorTotalNota;
	
	private double valorTotalII;
	
	private double valorTotalTrib;
	
	private double valorPIS;
	
	private double valorCOFINS;
	
	private double valorFCPUFDest;
	
	private double valorICMSUFDest;
	
	private double valorICMSUFRemet;
	
	private double valorFCPST;
	
	private double valorFCP;
	
	private double valorIPIDevol;
	
	private double valorFCPSTRet;
	
	private String servicosInscricaoMunicipal;
	
	private String servicosInscricaoEstadual;
	
	/**
	 * Unlike the primitive totals, the ISSQN service totals are Double and stay null until set, so
	 * readers must tell "not informed" apart from zero.
	 */
	private Double valorTotalServicos;
	
	private Double baseCalculoISSQN;
	
	private Double valorISSQN;
	
	private String transportadorRazaoSocial;
	
	/**
	 * tipoFrete and modFrete01 are separate fields. Nothing in this class derives one from the
	 * other.
	 */
	private int tipoFrete;
	
	private String modFrete01;
	
	private String transportadorCodigoANTT;
    
    private String transportadorPlacaVeiculo;
    
    private String transportadorUFVeiculo; 
    
    private String transportadorPlacaReboque1;
    private String transportadorPlacaReboque2;
    
    private String transportadorUFReboque1;
    private String transportadorUFReboque2;
    
    private String transportadorCNPJCPF;
    
    private String transportadorEndereco;
    
    private String transportadorMunicipio;
    
    private String transportadorUF;
    
    private String transportadorInscricaoEstadual;
	
	/**
	 * The volumes list and the single-value volume fields below are held side by side. No code
	 * here fills either one from the other.
	 */
	private List<RDanfeVolumeBean> volumes;
	
	private Integer volumeQuantidade;
	
	/**
	 * The Long form is kept alongside volumeQuantidade with no syncing between them, so a caller
	 * must set the one the report reads.
	 */
	private Long volumeQuantidadeLong;
	
	private String volumeEspecie;
	
	private String volumeMarca;
	
	private String volumeNumero;
	
	private Double volumePesoBruto;
	
	private Double volumePesoLiquido;
	
	private String lacres;
	
	private Integer volumeQuantidadeSomatorio;
	
	/**
	 * Like volumeQuantidadeLong, this Long total is independent of its Integer twin
	 * volumeQuantidadeSomatorio.
	 */
	private Long volumeQuantidadeSomatorioLong;
	
	private String adicionalInformacoesComplementares;
	
	private String infAdFisco;
	
	/**
	 * Starts as an empty HashMap from the constructor, but the setter can replace it with null.
	 * deveGerarQrCode checks for null before using it.
	 */
	private Map<String, String> mapObsCont;

	/**
	 * Not created by the constructor, so it stays null until setMapObsContOobj is called. The QR
	 * code methods guard for that null.
	 */
	private Map<String, String> mapObsContOobj;

	/**
	 * Starts empty from the constructor. obsFiscoStr is a separate field, and nothing here builds
	 * one from the other.
	 */
	private Map<String, String> mapObsFisco;
	
	private String obsFiscoStr;
	
	/**
	 * Stored only for readers of isContingencia. getTextoContingencia does not look at it and
	 * decides from tipoEmissao alone.
	 */
	private boolean contingencia;
	
	private boolean homologacao;
	
	/**
	 * Boxed Boolean, so it may be null when never set. A caller that unboxes it must handle that
	 * case.
	 */
	private Boolean statusCancelado;
	
	private Long nProt;
	
	private Date dhProt;
	
	private String xmlCustomizado;
	
	private Object valorXmlCustomizado;
	
	private String canhotoCustom;
	
	/**
	 * Used by getTextoContingencia only when contingenciaData is also non-null; otherwise the
	 * justification is left out of the text.
	 */
	private String contingenciaJustificativa;
	
    private Date contingenciaData;
	
	/**
	 * Defaults to 0, which getCodigoDescricaoRegimeTributario maps to an empty string.
	 */
	private int codigoRegimeTributario = 0;

	/**
	 * These retention values and the IRRF and social security bases below are boxed and stay null
	 * until set.
	 */
	private Double valorRetidoPIS;
	private Double valorRetidoCOFINS;
	private Double valorRetidoCSLL;

	private Double baseCalculoIRRF;
	private Double valorRetidoIRRF;
	
	private Double valorBCRetPrev;
	private Double valorRetencaoPrevidenciaSocial;
	private Double valorTroco;
	private List<Pagamento> pagamentos;
	private List<NFref> nFrefs;
	private String mensagemFisco;
	/**
	 * Armazena o total do AFRMM.
	 */
	private Double valorTotalAFRMM;
	
	/** Contem os dados do QRCode. */
	private String dadosPix;

	/**
	 * Only mapObsCont and mapObsFisco get empty maps here. mapObsContOobj, produtos and the other
	 * lists start null.
	 */
	public RDanfeBean() {
		mapObsCont = new HashMap<String, String>();
		mapObsFisco = new HashMap<String, String>();
	}

	public String getChaveAcesso() {
		return chaveAcesso;
	}

	public void setChaveAcesso(String chaveAcesso) {
		this.chaveAcesso = chaveAcesso;
	}

	public Integer getTipoNFe() {
		return tipoNFe;
	}

	public void setTipoNFe(Integer tipoNFe) {
		this.tipoNFe = tipoNFe;
	}

	public Long getNumeroNota() {
		return numeroNota;
	}

	public void setNumeroNota(Long numeroNota) {
		this.numeroNota = numeroNota;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getCodigoBarras() {
		return codigoBarras;
	}

	public void setCodigoBarras(String codigoBarras) {
		this.codigoBarras = codigoBarras;
	}

	public String getCodigoBarrasAdicional() {
		return codigoBarrasAdicional;
	}

	public void setCodigoBarrasAdicional(String codigoBarrasAdicional) {
		this.codigoBarrasAdicional = codigoBarrasAdicional;
	}

	public String getNaturezaOperacao() {
		return naturezaOperacao;
	}

	public void setNaturezaOperacao(String naturezaOperacao) {
		this.naturezaOperacao = naturezaOperacao;
	}

	public List<RDanfeProdutosBean> getProdutos() {
		return produtos;
	}

	public void setProdutos(List<RDanfeProdutosBean> produtos) {
		this.produtos = produtos;
	}

	public double getValorICMS() {
		return valorICMS;
	}

	public void setValorICMS(double valorICMS) {
		this.valorICMS = valorICMS;
	}

	public double getValorICMSDeson() {
		return valorICMSDeson;
	}

	public void setValorICMSDeson(double valorICMSDeson) {
		this.valorICMSDeson = valorICMSDeson;
	}

	public double getValorICMSSubstituto() {
		return valorICMSSubstituto;
	}

	public void setValorICMSSubstituto(double valorICMSSubstituto) {
		this.valorICMSSubstituto = valorICMSSubstituto;
	}

	public double getValorTotalProdutos() {
		return valorTotalProdutos;
	}

	public void setValorTotalProdutos(double valorTotalProdutos) {
		this.valorTotalProdutos = valorTotalProdutos;
	}

	public double getValorFrete() {
		return valorFrete;
	}

	public void setValorFrete(double valorFrete) {
		this.valorFrete = valorFrete;
	}

	public double getValorSeguro() {
		return valorSeguro;
	}

	public void setValorSeguro(double valorSeguro) {
		this.valorSeguro = valorSeguro;
	}

	public double getValorIPI() {
		return valorIPI;
	}

	public void setValorIPI(double valorIPI) {
		this.valorIPI = valorIPI;
	}

	public double getValorTotalNota() {
		return valorTotalNota;
	}

	public void setValorTotalNota(double valorTotalNota) {
		this.valorTotalNota = valorTotalNota;
	}

	public String getTransportadorRazaoSocial() {
		return transportadorRazaoSocial;
	}

	public void setTransportadorRazaoSocial(String transportadorRazaoSocial) {
		this.transportadorRazaoSocial = transportadorRazaoSocial;
	}

	public String getTransportadorPlacaVeiculo() {
		return transportadorPlacaVeiculo;
	}

	public void setTransportadorPlacaVeiculo(String transportadorPlacaVeiculo) {
		this.transportadorPlacaVeiculo = transportadorPlacaVeiculo;
	}

	public String getTransportadorUFVeiculo() {
		return transportadorUFVeiculo;
	}

	public void setTransportadorUFVeiculo(String transportadorUFVeiculo) {
		this.transportadorUFVeiculo = transportadorUFVeiculo;
	}

	public String getTransportadorCNPJCPF() {
		return transportadorCNPJCPF;
	}

	public void setTransportadorCNPJCPF(String transportadorCNPJCPF) {
		this.transportadorCNPJCPF = transportadorCNPJCPF;
	}

	public String getTransportadorEndereco() {
		return transportadorEndereco;
	}

	public void setTransportadorEndereco(String transportadorEndereco) {
		this.transportadorEndereco = transportadorEndereco;
	}

	public String getTransportadorMunicipio() {
		return transportadorMunicipio;
	}

	public void setTransportadorMunicipio(String transportadorMunicipio) {
		this.transportadorMunicipio = transportadorMunicipio;
	}

	public String getTransportadorUF() {
		return transportadorUF;
	}

	public void setTransportadorUF(String transportadorUF) {
		this.transportadorUF = transportadorUF;
	}

	public String getTransportadorInscricaoEstadual() {
		return transportadorInscricaoEstadual;
	}

	public void setTransportadorInscricaoEstadual(String transportadorInscricaoEstadual) {
		this.transportadorInscricaoEstadual = transportadorInscricaoEstadual;
	}

	public List<RDanfeVolumeBean> getVolumes() {
		return volumes;
	}

	public void setVolumes(List<RDanfeVolumeBean> volumes) {
		this.volumes = volumes;
	}

	public String getVolumeEspecie() {
		return volumeEspecie;
	}

	public void setVolumeEspecie(String volumeEspecie) {
		this.volumeEspecie = volumeEspecie;
	}

	public String getVolumeMarca() {
		return volumeMarca;
	}

	public void setVolumeMarca(String volumeMarca) {
		this.volumeMarca = volumeMarca;
	}

	public String getAdicionalInformacoesComplementares() {
		return adicionalInformacoesComplementares;
	}

	public void setAdicionalInformacoesComplementares(
			String adicionalInformacoesComplementares) {
		this.adicionalInformacoesComplementares = adicionalInformacoesComplementares;
	}

	public String getInfAdFisco() {
		return infAdFisco;
	}

	public void setInfAdFisco(String infAdFisco) {
		this.infAdFisco = infAdFisco;
	}

	public String getRemInscricaoEstadual() {
		return remInscricaoEstadual;
	}

	public void setRemInscricaoEstadual(String remInscricaoEstadual) {
		this.remInscricaoEstadual = remInscricaoEstadual;
	}

	public String getRemInscricaoEstadualSubstituto() {
		return remInscricaoEstadualSubstituto;
	}

	public void setRemInscricaoEstadualSubstituto(
			String remInscricaoEstadualSubstituto) {
		this.remInscricaoEstadualSubstituto = remInscricaoEstadualSubstituto;
	}

	public String getRemCnpjcpf() {
		return remCnpjcpf;
	}

	public void setRemCnpjcpf(String remCnpjcpf) {
		this.remCnpjcpf = remCnpjcpf;
	}

	public String getDesRazaoSocial() {
		return desRazaoSocial;
	}

	public void setDesRazaoSocial(String desRazaoSocial) {
		this.desRazaoSocial = desRazaoSocial;
	}

	public String getDesInscricaoEstadual() {
		return desInscricaoEstadual;
	}

	public void setDesInscricaoEstadual(String desInscricaoEstadual) {
		this.desInscricaoEstadual = desInscricaoEstadual;
	}

	public String getDesCnpjcpf() {
		return desCnpjcpf;
	}

	public void setDesCnpjcpf(String desCnpjcpf) {
		this.desCnpjcpf = desCnpjcpf;
	}

	public String getDesEndereco() {
		return desEndereco;
	}

	public void setDesEndereco(String desEndereco) {
		this.desEndereco = desEndereco;
	}

	public String getDesMunicipio() {
		return desMunicipio;
	}

	public void setDesMunicipio(String desMunicipio) {
		this.desMunicipio = desMunicipio;
	}

	public String getDesFoneFax() {
		return desFoneFax;
	}

	public void setDesFoneFax(String desFoneFax) {
		this.desFoneFax = desFoneFax;
	}

	public String getDesBairroDistrito() {
		return desBairroDistrito;
	}

	public void setDesBairroDistrito(String desBairroDistrito) {
		this.desBairroDistrito = desBairroDistrito;
	}

	public String getDesCep() {
		return desCep;
	}

	public void setDesCep(String desCep) {
		this.desCep = desCep;
	}

	public String getDesUf() {
		return desUf;
	}

	public void setDesUf(String desUf) {
		this.desUf = desUf;
	}

	public String getDesPais() {
		return desPais;
	}

	public void setDesPais(String desPais) {
		this.desPais = desPais;
	}

	public String getFatura() {
		return fatura;
	}

	public void setFatura(String fatura) {
		this.fatura = fatura;
	}

	public Date getFaturaVencimento() {
		return faturaVencimento;
	}

	public void setFaturaVencimento(Date faturaVencimento) {
		this.faturaVencimento = faturaVencimento;
	}

	public double getFaturaValor() {
		return faturaValor;
	}

	public void setFaturaValor(double faturaValor) {
		this.faturaValor = faturaValor;
	}

	public String getFaturaValorExtenso() {
		return faturaValorExtenso;
	}

	public void setFaturaValorExtenso(String faturaValorExtenso) {
		this.faturaValorExtenso = faturaValorExtenso;
	}

	public double getFaturaVDesc() {
		return faturaVDesc;
	}

	public void setFaturaVDesc(double faturaVDesc) {
		this.faturaVDesc = faturaVDesc;
	}

	public double getFaturaVLiq() {
		return faturaVLiq;
	}

	public void setFaturaVLiq(double faturaVLiq) {
		this.faturaVLiq = faturaVLiq;
	}

	public List<Duplicata> getDuplicatas() {
		// Lazily creates and stores the list, so this getter never returns null and items added to
		// the returned list stay on the bean.
		if(duplicatas == null){
			duplicatas = new ArrayList<Duplicata>();
		}
		return duplicatas;
	}

	public void setDuplicatas(List<Duplicata> duplicatas) {
		this.duplicatas = duplicatas;
	}

	public double getDesconto() {
		return desconto;
	}

	public void setDesconto(double desconto) {
		this.desconto = desconto;
	}

	public String getServicosInscricaoMunicipal() {
		return servicosInscricaoMunicipal;
	}

	public void setServicosInscricaoMunicipal(String servicosInscricaoMunicipal) {
		this.servicosInscricaoMunicipal = servicosInscricaoMunicipal;
	}

	public String getServicosInscricaoEstadual() {
		return servicosInscricaoEstadual;
	}

	public void setServicosInscricaoEstadual(String servicosInscricaoEstadual) {
		this.servicosInscricaoEstadual = servicosInscricaoEstadual;
	}

	public Double getValorTotalServicos() {
		return valorTotalServicos;
	}

	public void setValorTotalServicos(Double valorTotalServicos) {
		this.valorTotalServicos = valorTotalServicos;
	}

	public Double getBaseCalculoISSQN() {
		return baseCalculoISSQN;
	}

	public void setBaseCalculoISSQN(Double baseCalculoISSQN) {
		this.baseCalculoISSQN = baseCalculoISSQN;
	}

	public Double getValorISSQN() {
		return valorISSQN;
	}

	public void setValorISSQN(Double valorISSQN) {
		this.valorISSQN = valorISSQN;
	}

	public String getTransportadorCodigoANTT() {
		return transportadorCodigoANTT;
	}

	public void setTransportadorCodigoANTT(String transportadorCodigoANTT) {
		this.transportadorCodigoANTT = transportadorCodigoANTT;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public void setDataEntrada(Date dataEntrada) {
		this.dataEntrada = dataEntrada;
	}

	public void setHoraSaida(Date horaSaida) {
		this.horaSaida = horaSaida;
	}

	public void setBaseCalculoICMS(double baseCalculoICMS) {
		this.baseCalculoICMS = baseCalculoICMS;
	}

	public void setBaseCalculoICMSSubstituto(double baseCalculoICMSSubstituto) {
		this.baseCalculoICMSSubstituto = baseCalculoICMSSubstituto;
	}

	public void setOutrasDespesas(double outrasDespesas) {
		this.outrasDespesas = outrasDespesas;
	}

	public void setValorTotalII(double valorTotalII) {
		this.valorTotalII = valorTotalII;
	}

	public void setTipoFrete(int tipoFrete) {
		this.tipoFrete = tipoFrete;
	}

	public void setVolumeQuantidade(Integer volumeQuantidade) {
		this.volumeQuantidade = volumeQuantidade;
	}

	public void setVolumeNumero(String volumeNumero) {
		this.volumeNumero = volumeNumero;
	}

	public void setVolumePesoBruto(Double volumePesoBruto) {
		this.volumePesoBruto = volumePesoBruto;
	}

	public void setVolumePesoLiquido(Double volumePesoLiquido) {
		this.volumePesoLiquido = volumePesoLiquido;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public Date getDataEntrada() {
		return dataEntrada;
	}

	public Date getHoraSaida() {
		return horaSaida;
	}

	public double getBaseCalculoICMS() {
		return baseCalculoICMS;
	}

	public double getBaseCalculoICMSSubstituto() {
		return baseCalculoICMSSubstituto;
	}

	public double getOutrasDespesas() {
		return outrasDespesas;
	}

	public double getValorTotalII() {
		return valorTotalII;
	}

	public int getTipoFrete() {
		return tipoFrete;
	}

	public Integer getVolumeQuantidade() {
		return volumeQuantidade;
	}

	public String getVolumeNumero() {
		return volumeNumero;
	}

	public Double getVolumePesoBruto() {
		return volumePesoBruto;
	}

	public Double getVolumePesoLiquido() {
		return volumePesoLiquido;
	}

	public String getRemRazaoSocial() {
		return remRazaoSocial;
	}

	public void setRemRazaoSocial(String remRazaoSocial) {
		this.remRazaoSocial = remRazaoSocial;
	}

	public boolean isContingencia() {
		return contingencia;
	}

	public void setContingencia(boolean contingencia) {
		this.contingencia = contingencia;
	}

	public boolean isHomologacao() {
		return homologacao;
	}

	public void setHomologacao(boolean homologacao) {
		this.homologacao = homologacao;
	}

	public String getLacres() {
		return lacres;
	}

	public void setLacres(String lacres) {
		this.lacres = lacres;
	}

	public String getRemMunicipio() {
		return remMunicipio;
	}

	public void setRemMunicipio(String remMunicipio) {
		this.remMunicipio = remMunicipio;
	}

	public String getRemCnae() {
		return remCnae;
	}

	public void setRemCnae(String remCnae) {
		this.remCnae = remCnae;
	}

	public String getRemTelefone() {
		return remTelefone;
	}

	public void setRemTelefone(String remTelefone) {
		this.remTelefone = remTelefone;
	}

	public String getXmlCustomizado() {
		return xmlCustomizado;
	}

	public void setXmlCustomizado(String xmlCustomizado) {
		this.xmlCustomizado = xmlCustomizado;
	}

	public Object getValorXmlCustomizado() {
		return valorXmlCustomizado;
	}

	public void setValorXmlCustomizado(Object valorXmlCustomizado) {
		this.valorXmlCustomizado = valorXmlCustomizado;
	}

	/**
	 * Exposes the bean itself as a property. getProdutosExpandeInfoAdic uses it to pass this
	 * instance into expandePaginaInfoAdic.
	 */
	public RDanfeBean getThisBean() {
		return this;
	}

	public Integer getTipoEmissao() {
		return tipoEmissao;
	}

	public void setTipoEmissao(Integer tipoEmissao) {
		this.tipoEmissao = tipoEmissao;
	}

	public Integer getIndPagamento() {
		return indPagamento;
	}

	public void setIndPagamento(Integer indPagamento) {
		this.indPagamento = indPagamento;
	}

	public String getRemUf() {
		return remUf;
	}

	public void setRemUf(String remUf) {
		this.remUf = remUf;
	}

	public Map<String, String> getMapObsCont() {
		return mapObsCont;
	}

	public void setMapObsCont(Map<String, String> mapObsCont) {
		this.mapObsCont = mapObsCont;
	}

	public Map<String, String> getMapObsContOobj() {
		return mapObsContOobj;
	}

	public void setMapObsContOobj(Map<String, String> mapObsContOobj) {
		this.mapObsContOobj = mapObsContOobj;
	}

	public Map<String, String> getMapObsFisco() {
		return mapObsFisco;
	}

	public void setMapObsFisco(Map<String, String> mapObsFisco) {
		this.mapObsFisco = mapObsFisco;
	}

	public String getObsFiscoStr() {
		return obsFiscoStr;
	}

	public void setObsFiscoStr(String obsFiscoStr) {
		this.obsFiscoStr = obsFiscoStr;
	}

	public Long getNProt() {
		return nProt;
	}

	public void setNProt(Long prot) {
		nProt = prot;
	}

	/**
	 * Builds the contingency banner from tipoEmissao read as an NF-e emission type, with an
	 * optional date and justification suffix.
	 */
	public String getTextoContingencia() {
		// Throws NullPointerException if tipoEmissao was never set, because intValue() is called
		// on it directly.
		TIPO_EMISSAO tp = TIPO_EMISSAO.fromValue(getTipoEmissao().intValue(), MODELO_ME.NFE);
		// The suffix stays empty unless both the contingency date and the justification are
		// present. One of them alone adds nothing.
		String dataEJustificativa = "";
		if(contingenciaData != null && contingenciaJustificativa != null) {
			// The suffix has the shape ": (dd/MM/yyyy) justification". SimpleDateFormat formats
			// the date in the default time zone, and a new formatter is built on each call.
			dataEJustificativa = new StringBuilder(": (")
					.append(new SimpleDateFormat("dd/MM/yyyy").format(contingenciaData))
					.append(") ")
					.append(contingenciaJustificativa)
					.toString();
		}
		switch (tp) {
		case EPC:
			return new StringBuilder("DANFE impresso em Contingência - DPEC/EPEC regularmente recebida pela RFB").append(dataEJustificativa).toString();
		case SVC_AN:
		case SVC_RS:
		case SVC_SP:
			// The SVC prefix ends with a space, so with a suffix the text reads "DANFE impresso em
			// Contingência : (...) ..." and without one it keeps a trailing space.
			return new StringBuilder("DANFE impresso em Contingência ").append(dataEJustificativa).toString();
		case FS:
		case FSDA:
			return new StringBuilder("DANFE em Contingência - impresso em decorrência de problemas técnicos").append(dataEJustificativa).toString();
		// Any emission type not listed, including normal emission, yields an empty string, so the
		// report can print this value unconditionally.
		default:
			return "";
		}
	}

	/**
	 * True only for the FS and FSDA emission types, the same two that get the technical-problems
	 * banner in getTextoContingencia. It carries the same non-null tipoEmissao precondition.
	 */
	public boolean isContingenciaCodigoAdicional() {
		TIPO_EMISSAO tp = TIPO_EMISSAO.fromValue(getTipoEmissao().intValue(), MODELO_ME.NFE);
		switch (tp) {
		case FS:
		case FSDA:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Plain negation, so it has the same precondition and exists as a separate property a report
	 * can read.
	 */
	public boolean isNotContingenciaCodigoAdicional() {
		return !isContingenciaCodigoAdicional();
	}

	/**
	 * Obtem a lista de produtos expandidos, quebrando as descrições e as informações adicionais conforme os limites de caracteres informados.
	 * @return lista de produtos expandidos.
	 */
	public List<RDanfeProdutosBean> getProdutosExpandidos(int caracteresDescricao, int caracteresInfAdic){
		// The key joins a prefix and both limits with dashes, so (60, 120) becomes "p1-60-120". Entries stay in
		// the cache for the life of the bean, and setProdutos does not clear them.
		String key = new StringBuilder("p1-").append(caracteresDescricao).append("-").append(caracteresInfAdic).toString();
		// The cached list is returned as is. Changes a caller makes to it are seen by every later
		// call with the same two limits.
		List<RDanfeProdutosBean> list = mapProdutosExpandidos.get(key);
		if(list == null){
			list = expandirProdutos(caracteresDescricao, caracteresInfAdic);
			// Stored only after the list is fully built. A failure inside expandirProdutos, such
			// as a null produtos, leaves no cache entry, so the next call tries again.
			mapProdutosExpandidos.put(key, list);
		}
		return list;
	}
	
	/**
	 * Obtem a lista de produtos expandidos, quebrando as descrições e as informações adicionais conforme os limites de caracteres informados.
	 * @return lista de produtos expandidos.
	 */
	public List<RDanfeProdutosBean> getProdutosExpandidos2(int caracteresDescricao, int caracteresInfAdic){
		// Shares its cache with getProdutosExpandidos under its own key format, and on a miss it builds the
		// list with expandirProdutos2.
		String key = new StringBuilder().append(caracteresDescricao).append("-").append(caracteresInfAdic).toString();
		List<RDanfeProdutosBean> list = mapProdutosExpandidos.get(key);
		if(list == null){
			// Built the same way as the "ia-" entry used by getProdutosExpandeInfoAdic but stored
			// under a different key, so that method's null padding never appears in this list.
			list = expandirProdutos2(caracteresDescricao, caracteresInfAdic);
			mapProdutosExpandidos.put(key, list);
		}
		return list;
	}
	
	/**
	 * Obtem a lista de produtos expandidos, quebrando as descrições e as informações adicionais conforme os limites de caracteres informados.
	 * @return lista de produtos expandidos.
	 */
	public List<RDanfeProdutosBean> getProdutosExpandeInfoAdic(int caracteresDescricao, int caracteresInfAdic, int limiteProdutoPagina, int limiteCaractereInfoAdicPagina){
		// Uses the same cache map as getProdutosExpandidos and getProdutosExpandidos2, but under
		// its own "ia-descricao-infAdic" key, so the other two never return this padded list.
		String key = new StringBuilder("ia-").append(caracteresDescricao).append("-").append(caracteresInfAdic).toString();
		// The cache key holds only the two character limits, not limiteProdutoPagina or
		// limiteCaractereInfoAdicPagina.
		List<RDanfeProdutosBean> list = mapProdutosExpandidos.get(key);
		if(list == null){
			list = expandirProdutos2(caracteresDescricao, caracteresInfAdic);
			mapProdutosExpandidos.put(key, list);
		}
		// Padding runs on every call, even on a cache hit, and changes the cached list in place.
		// After the first padding the list is longer than the target, so a repeat call with the
		// same page limits adds nothing. A later call with a larger limiteProdutoPagina on the
		// same key can add more nulls.
		expandePaginaInfoAdic(list, getThisBean(), limiteProdutoPagina, limiteCaractereInfoAdicPagina);
		return list;
	}
	
	/**
	 * Realiza a expasão da lista de produtos conforme as informações adicionais. De modo que as informações
	 * adicionais não fuquem entre as linhas de paginação necessária para a impressão
	 */
	private void expandePaginaInfoAdic(List<RDanfeProdutosBean> list, RDanfeBean bean, int limiteProdutoPagina, int limiteCaractereInfoAdicPagina) {
		// Does nothing when the complementary info is null, blank, or no longer than one page's
		// character limit. Only longer text leads to padding.
		if ((bean.getAdicionalInformacoesComplementares() != null &&
				!StringUtils.isBlank(bean.getAdicionalInformacoesComplementares()) &&
				(bean.getAdicionalInformacoesComplementares().length() > limiteCaractereInfoAdicPagina))) {
			// Ceiling division of the text length by the per-page limit. For example, 250
			// characters with a limit of 100 gives 2, and the remainder of 50 raises it to 3
			// pages. limiteCaractereInfoAdicPagina must be positive, since zero here would throw
			// ArithmeticException.
			int x = bean.getAdicionalInformacoesComplementares().length() / limiteCaractereInfoAdicPagina;
			if (bean.getAdicionalInformacoesComplementares().length() % limiteCaractereInfoAdicPagina > 0) {
				x++;
			}
			// The row count needed to span that many pages. With 3 pages and limiteProdutoPagina
			// 10 this is 30.
			int totalProdutosNecessario = x * limiteProdutoPagina;

			// Caps the target at three pages of rows. For example, 450 characters at 100 per page
			// would need 5 pages (50 rows), but with 10 rows per page the target becomes 30.
			if (totalProdutosNecessario > (3 * limiteProdutoPagina)) {
				totalProdutosNecessario = 3 * limiteProdutoPagina;
				if (list.size() < totalProdutosNecessario) {

					// The bound is inclusive, so the list ends one longer than the target.
					// Starting from 12 rows with a target of 30, i runs from 12 to 30, adding 19
					// nulls for a final size of 31. Consumers of this list must accept null rows.
					for (int i = list.size(); i <= totalProdutosNecessario; i++) {
						list.add(null);
					}
					return;
				}
			} else {
				// When the list already has at least the target number of rows, nothing is added.
				if (list.size() < totalProdutosNecessario) {

					for (int i = list.size(); i <= totalProdutosNecessario; i++) {
						list.add(null);
					}
					return;
				}
			}
		}
	}
	
	/**
	 * Obtem a lista de produtos expandidos, quebrando as descrições e as informações adicionais conforme os limites de caracteres informados.
	 * @param caracteresDescricao Define o limite de caracteres da descrição.
	 * @param caracteresInfAdic Define o limite de caracteres da informação adicional.
	 * @return lista de produtos expandidos.
	 */
	public List<RDanfeProdutosBean> expandirProdutos2(int caracteresDescricao, int caracteresInfAdic) {
		// Flattens produtos into print rows using tratarTexto for line breaking. anterior tracks
		// the last row added so that adicionar can flag type changes between neighbouring rows.
		List<RDanfeProdutosBean> lista = new ArrayList<>();
		RDanfeProdutosBean anterior = null;
		
		// An enhanced for over produtos, so a null list throws NullPointerException before any row
		// is built.
		for (RDanfeProdutosBean prod : produtos) {
			// Only a description strictly longer than the limit is split. With a limit of 60, a
			// 60-character description stays on one row and a 61-character one is split.
			if (prod.getDescricao() != null && prod.getDescricao().length() > caracteresDescricao) {
				anterior = processarDescricaoBean(caracteresDescricao, lista, anterior, prod);
			} else {
				// The original product object goes into the list unchanged. Flags set on it later,
				// such as limitrofe, change the instance held in produtos too.
				adicionar(lista, prod, anterior);
				anterior = prod;
			}
			// Additional-info rows follow all description rows of the same product, and the
			// returned anterior carries the last of them into the next iteration.
			anterior = processarInfomacoesAdicionaisBean(caracteresInfAdic, lista, anterior, prod);
		}
		
		// Marks the final row, so a non-empty result always ends with a limitrofe row. anterior is
		// null here only when produtos is empty.
		if(anterior != null){
			anterior.setLimitrofe(true);
		}
		
		return lista;
	}
	
	
	
	/**
	 * Obtem a lista de produtos expandidos, quebrando as descrições e as informações adicionais conforme os limites de caracteres informados.
	 * @param caracteresDescricao Define o limite de caracteres da descrição.
	 * @param caracteresInfAdic Define o limite de caracteres da informação adicional.
	 * @return lista de produtos expandidos.
	 */
	private List<RDanfeProdutosBean> expandirProdutos(int caracteresDescricao, int caracteresInfAdic) {
		// Same row layout as expandirProdutos2, but lines are broken with
		// Texto.quebrarLinhasSemQuebrarPalavras instead of tratarTexto, so the line splits can
		// differ for the same limits. Its result is cached only through getProdutosExpandidos.
		List<RDanfeProdutosBean> lista = new ArrayList<RDanfeProdutosBean>();
		RDanfeProdutosBean anterior = null;
		
		for (RDanfeProdutosBean prod : produtos) {
			if(prod.getDescricao() != null && prod.getDescricao().length() > caracteresDescricao) {
				// The first description line goes into a copy, so the product in produtos keeps
				// its full description.
				RDanfeProdutosBean clone = getBeanClone(prod);
				List<String> linhasDesc = Texto.quebrarLinhasSemQuebrarPalavras(prod.getDescricao(), caracteresDescricao);
				// Assumes the splitter returns at least one line for a description longer than the
				// limit; an empty result would make get(0) throw IndexOutOfBoundsException.
				clone.setDescricao(linhasDesc.get(0));
				adicionar(lista, clone, anterior);
				anterior = clone;
				for (int i = 1; i < linhasDesc.size(); i++) {
					RDanfeProdutosBean bean = new RDanfeProdutosBean();
					bean.setLinhaContinuacao(true);
					bean.setLinhaComum(false);
					bean.setDescricao(linhasDesc.get(i));
					bean.setParentBean(this);
					adicionar(lista, bean, anterior);
					anterior = bean;
				}
			} else {
				// An unsplit product is added as the original instance, as in expandirProdutos2.
				adicionar(lista, prod, anterior);		
				anterior = prod;		
			}


			// Whitespace-only or null info adds no rows. Any other text, even a short one, gets at
			// least one additional-info row per line returned by the splitter.
			if(StringUtils.isNotBlank(prod.getInfAdProd())){
				List<String> linhasInf = Texto.quebrarLinhasSemQuebrarPalavras(prod.getInfAdProd(), caracteresInfAdic);
				for (int i = 0; i < linhasInf.size(); i++) {
					RDanfeProdutosBean bean = new RDanfeProdutosBean();
					bean.setLinhaInfAdic(true);
					bean.setLinhaComum(false);
					bean.setDescricao(linhasInf.get(i));
					bean.setParentBean(this);
					adicionar(lista, bean, anterior);	
					anterior = bean;
				}
			}
		}
		
		// Guarantees that the last row of a non-empty result is flagged as limitrofe, even when
		// its type matches the row before it.
		if(anterior != null){
			anterior.setLimitrofe(true);
		}
		
		return lista;
	}
	
	/**
	 * Formats the code followed by a label, so 3 gives "3 - Regime Normal". Any other value,
	 * including the default 0, gives an empty string.
	 */
	public String getCodigoDescricaoRegimeTributario(){
		switch (codigoRegimeTributario) {
		case 1:
			return new StringBuilder().append(codigoRegimeTributario).append(" - Simples Nacional").toString();
		case 2:
			return new StringBuilder().append(codigoRegimeTributario).append(" - Simples Nacional - Excesso subl. receita bruta").toString();
		case 3:
			return new StringBuilder().append(codigoRegimeTributario).append(" - Regime Normal").toString();
		default:
			return "";
		}
	}
	
	/**
	 * Adiciona o {@link RDanfeProdutosBean} na lista.
	 */
	private void adicionar(List<RDanfeProdutosBean> lista, RDanfeProdutosBean bean, RDanfeProdutosBean anterior) {
		// Flags the previous row, not the new one, whenever the two differ by isMesmoTipo. This
		// marks the last row of each run of same-typed rows. For example, product row,
		// continuation, then info row: the continuation is flagged when the info row arrives.
		if(anterior != null && !bean.isMesmoTipo(anterior)){
			anterior.setLimitrofe(true);
		}
		
		// Rows are always appended, so list order matches the order of the calls.
		lista.add(bean);
	}

	public String getModFrete01() {
		return modFrete01;
	}

	public void setModFrete01(String modFrete01) {
		this.modFrete01 = modFrete01;
	}

	public Date getDhProt() {
		return dhProt;
	}

	public void setDhProt(Date dhProt) {
		this.dhProt = dhProt;
	}

	public String getTransportadorPlacaReboque1() {
		return transportadorPlacaReboque1;
	}

	public String getTransportadorPlacaReboque2() {
		return transportadorPlacaReboque2;
	}

	public String getTransportadorUFReboque1() {
		return transportadorUFReboque1;
	}

	public String getTransportadorUFReboque2() {
		return transportadorUFReboque2;
	}

	public void setTransportadorPlacaReboque1(String transportadorPlacaReboque1) {
		this.transportadorPlacaReboque1 = transportadorPlacaReboque1;
	}

	public void setTransportadorPlacaReboque2(String transportadorPlacaReboque2) {
		this.transportadorPlacaReboque2 = transportadorPlacaReboque2;
	}

	public void setTransportadorUFReboque1(String transportadorUFReboque1) {
		this.transportadorUFReboque1 = transportadorUFReboque1;
	}

	public void setTransportadorUFReboque2(String transportadorUFReboque2) {
		this.transportadorUFReboque2 = transportadorUFReboque2;
	}

	public String getEntCnpj() {
		return entCnpj;
	}

	public void setEntCnpj(String entCnpj) {
		this.entCnpj = entCnpj;
	}

	public String getEntEndereco() {
		return entEndereco;
	}

	public String getEntMunicipio() {
		return entMunicipio;
	}

	public String getEntBairroDistrito() {
		return entBairroDistrito;
	}

	public String getEntUf() {
		return entUf;
	}

	public void setEntEndereco(String entEndereco) {
		this.entEndereco = entEndereco;
	}

	public void setEntMunicipio(String entMunicipio) {
		this.entMunicipio = entMunicipio;
	}

	public void setEntBairroDistrito(String entBairroDistrito) {
		this.entBairroDistrito = entBairroDistrito;
	}

	public void setEntUf(String entUf) {
		this.entUf = entUf;
	}

	public String getEntCpf() {
		return entCpf;
	}

	public void setEntCpf(String entCpf) {
		this.entCpf = entCpf;
	}

	public String getEntRazaoSocial() {
		return entRazaoSocial;
	}

	public void setEntRazaoSocial(String entRazaoSocial) {
		this.entRazaoSocial = entRazaoSocial;
	}

	public String getEntInscricaoEstadual() {
		return entInscricaoEstadual;
	}

	public void setEntInscricaoEstadual(String entInscricaoEstadual) {
		this.entInscricaoEstadual = entInscricaoEstadual;
	}

	public String getEntCep() {
		return entCep;
	}

	public void setEntCep(String entCep) {
		this.entCep = entCep;
	}

	public String getEntXPais() {
		return entXPais;
	}

	public void setEntXPais(String entXPais) {
		this.entXPais = entXPais;
	}

	public String getEntFone() {
		return entFone;
	}

	public void setEntFone(String entFone) {
		this.entFone = entFone;
	}

	public String getRetCnpj() {
		return retCnpj;
	}

	public void setRetCnpj(String retCnpj) {
		this.retCnpj = retCnpj;
	}

	public String getRetCpf() {
		return retCpf;
	}

	public void setRetCpf(String retCpf) {
		this.retCpf = retCpf;
	}

	public String getRetEndereco() {
		return retEndereco;
	}

	public void setRetEndereco(String retEndereco) {
		this.retEndereco = retEndereco;
	}

	public String getRetMunicipio() {
		return retMunicipio;
	}

	public void setRetMunicipio(String retMunicipio) {
		this.retMunicipio = retMunicipio;
	}

	public String getRetBairroDistrito() {
		return retBairroDistrito;
	}

	public void setRetBairroDistrito(String retBairroDistrito) {
		this.retBairroDistrito = retBairroDistrito;
	}

	public String getRetUf() {
		return retUf;
	}

	public void setRetUf(String retUf) {
		this.retUf = retUf;
	}

	public String getRetRazaoSocial() {
		return retRazaoSocial;
	}

	public void setRetRazaoSocial(String retRazaoSocial) {
		this.retRazaoSocial = retRazaoSocial;
	}

	public String getRetInscricaoEstadual() {
		return retInscricaoEstadual;
	}

	public void setRetInscricaoEstadual(String retInscricaoEstadual) {
		this.retInscricaoEstadual = retInscricaoEstadual;
	}

	public String getRetCep() {
		return retCep;
	}

	public void setRetCep(String retCep) {
		this.retCep = retCep;
	}

	public String getRetXPais() {
		return retXPais;
	}

	public void setRetXPais(String retXPais) {
		this.retXPais = retXPais;
	}

	public String getRetFone() {
		return retFone;
	}

	public void setRetFone(String retFone) {
		this.retFone = retFone;
	}

	public Integer getVolumeQuantidadeSomatorio() {
		return volumeQuantidadeSomatorio;
	}

	public void setVolumeQuantidadeSomatorio(Integer volumeQuantidadeSomatorio) {
		this.volumeQuantidadeSomatorio = volumeQuantidadeSomatorio;
	}

	public String getRemFantasia() {
		return remFantasia;
	}
	
	public void setRemFantasia(String remFantasia) {
		this.remFantasia = remFantasia;
	}

	public String getRemEndereco() {
		return remEndereco;
	}

	public void setRemEndereco(String remEndereco) {
		this.remEndereco = remEndereco;
	}

	public String getRemXLgr() {
		return remXLgr;
	}

	public void setRemXLgr(String remXLgr) {
		this.remXLgr = remXLgr;
	}

	public String getRemNumero() {
		return remNumero;
	}

	public void setRemNumero(String remNumero) {
		this.remNumero = remNumero;
	}

	public String getRemXCpl() {
		return remXCpl;
	}

	public void setRemXCpl(String remXCpl) {
		this.remXCpl = remXCpl;
	}

	public String getRemXBairro() {
		return remXBairro;
	}

	public void setRemXBairro(String remXBairro) {
		this.remXBairro = remXBairro;
	}

	public String getRemCep() {
		return remCep;
	}

	public void setRemCep(String remCep) {
		this.remCep = remCep;
	}

	public String getContingenciaJustificativa() {
		return contingenciaJustificativa;
	}

	public void setContingenciaJustificativa(String contingenciaJustificativa) {
		this.contingenciaJustificativa = contingenciaJustificativa;
	}

	public Date getContingenciaData() {
		return contingenciaData;
	}

	public void setContingenciaData(Date contingenciaData) {
		this.contingenciaData = contingenciaData;
	}

	public int getCodigoRegimeTributario() {
		return codigoRegimeTributario;
	}

	public void setCodigoRegimeTributario(int codigoRegimeTributario) {
		this.codigoRegimeTributario = codigoRegimeTributario;
	}

	public Date getdSaiEnt() {
		return dSaiEnt;
	}

	public Date gethSaiEnt() {
		return hSaiEnt;
	}

	public void setdSaiEnt(Date dSaiEnt) {
		this.dSaiEnt = dSaiEnt;
	}

	public void sethSaiEnt(Date hSaiEnt) {
		this.hSaiEnt = hSaiEnt;
	}

	public InputStream getCodigoBarrasImagem() {
		return codigoBarrasImagem;
	}

	public void setCodigoBarrasImagem(InputStream codigoBarrasImagem) {
		this.codigoBarrasImagem = codigoBarrasImagem;
	}

	public InputStream getCodigoBarrasAdicionalImagem() {
		return codigoBarrasAdicionalImagem;
	}

	public void setCodigoBarrasAdicionalImagem(InputStream codigoBarrasAdicionalImagem) {
		this.codigoBarrasAdicionalImagem = codigoBarrasAdicionalImagem;
	}

	public Long getVolumeQuantidadeLong() {
		return volumeQuantidadeLong;
	}

	public void setVolumeQuantidadeLong(Long volumeQuantidadeLong) {
		this.volumeQuantidadeLong = volumeQuantidadeLong;
	}

	public Long getVolumeQuantidadeSomatorioLong() {
		return volumeQuantidadeSomatorioLong;
	}

	public void setVolumeQuantidadeSomatorioLong(
			Long volumeQuantidadeSomatorioLong) {
		this.volumeQuantidadeSomatorioLong = volumeQuantidadeSomatorioLong;
	}

	public double getValorTotalTrib() {
		return valorTotalTrib;
	}

	public void setValorTotalTrib(double valorTotalTrib) {
		this.valorTotalTrib = valorTotalTrib;
	}

	public double getValorPIS() {
		return valorPIS;
	}

	public void setValorPIS(double valorPIS) {
		this.valorPIS = valorPIS;
	}

	public double getValorFCPUFDest() {
		return valorFCPUFDest;
	}

	public void setValorFCPUFDest(double valorFCPUFDest) {
		this.valorFCPUFDest = valorFCPUFDest;
	}

	public double getValorICMSUFDest() {
		return valorICMSUFDest;
	}

	public void setValorICMSUFDest(double valorICMSUFDest) {
		this.valorICMSUFDest = valorICMSUFDest;
	}

	public double getValorICMSUFRemet() {
		return valorICMSUFRemet;
	}

	public void setValorICMSUFRemet(double valorICMSUFRemet) {
		this.valorICMSUFRemet = valorICMSUFRemet;
	}

	public double getValorFCPST() {
		return valorFCPST;
	}

	public void setValorFCPST(double valorFCPST) {
		this.valorFCPST = valorFCPST;
	}

	public double getValorFCP() {
		return valorFCP;
	}

	public void setValorFCP(double valorFCP) {
		this.valorFCP = valorFCP;
	}

	public double getValorIPIDevol() {
		return valorIPIDevol;
	}

	public void setValorIPIDevol(double valorIPIDevol) {
		this.valorIPIDevol = valorIPIDevol;
	}

	public double getValorFCPSTRet() {
		return valorFCPSTRet;
	}

	public void setValorFCPSTRet(double valorFCPSTRet) {
		this.valorFCPSTRet = valorFCPSTRet;
	}

	public double getValorCOFINS() {
		return valorCOFINS;
	}

	public void setValorCOFINS(double valorCOFINS) {
		this.valorCOFINS = valorCOFINS;
	}

	public String getCanhotoCustom() {
		return canhotoCustom;
	}

	public void setCanhotoCustom(String canhotoCustom) {
		this.canhotoCustom = canhotoCustom;
	}

	public Double getValorRetidoPIS() {
		return valorRetidoPIS;
	}

	public void setValorRetidoPIS(Double valorRetidoPIS) {
		this.valorRetidoPIS = valorRetidoPIS;
	}

	public Double getValorRetidoCOFINS() {
		return valorRetidoCOFINS;
	}

	public void setValorRetidoCOFINS(Double valorRetidoCOFINS) {
		this.valorRetidoCOFINS = valorRetidoCOFINS;
	}

	public Double getValorRetidoCSLL() {
		return valorRetidoCSLL;
	}

	public void setValorRetidoCSLL(Double valorRetidoCSLL) {
		this.valorRetidoCSLL = valorRetidoCSLL;
	}

	public Double getBaseCalculoIRRF() {
		return baseCalculoIRRF;
	}

	public void setBaseCalculoIRRF(Double baseCalculoIRRF) {
		this.baseCalculoIRRF = baseCalculoIRRF;
	}

	public Double getValorRetidoIRRF() {
		return valorRetidoIRRF;
	}

	public void setValorRetidoIRRF(Double valorRetidoIRRF) {
		this.valorRetidoIRRF = valorRetidoIRRF;
	}

	public Double getValorBCRetPrev() {
		return valorBCRetPrev;
	}

	public void setValorBCRetPrev(Double valorBCRetPrev) {
		this.valorBCRetPrev = valorBCRetPrev;
	}

	public Double getValorRetencaoPrevidenciaSocial() {
		return valorRetencaoPrevidenciaSocial;
	}

	public void setValorRetencaoPrevidenciaSocial(Double valorRetencaoPrevidenciaSocial) {
		this.valorRetencaoPrevidenciaSocial = valorRetencaoPrevidenciaSocial;
	}

	public Double getValorTroco() {
		return valorTroco;
	}

	public void setValorTroco(Double valorTroco) {
		this.valorTroco = valorTroco;
	}

	public List<Pagamento> getPagamentos() {
		return pagamentos;
	}

	public void setPagamentos(List<Pagamento> pagamentos) {
		this.pagamentos = pagamentos;
	}

	public List<NFref> getNFrefs() {
		return nFrefs;
	}

	public void setNFrefs(List<NFref> nFrefs) {
		this.nFrefs = nFrefs;
	}
	
	public String getMensagemFisco() {
		return mensagemFisco;
	}
	
	public void setMensagemFisco(String mensagemFisco) {
		this.mensagemFisco = mensagemFisco;
	}

	public Boolean getStatusCancelado() {
		return statusCancelado;
	}

	public void setStatusCancelado(Boolean statusCancelado) {
		this.statusCancelado = statusCancelado;
	}

	/**
	 * Obtem a lista de produtos expandidos
	 * @return lista de produtos expandidos.
	 */
	public List<RDanfeProdutosBean> expandirProdutosV3() {
		// Simplest expansion: descriptions are never split, additional info is wrapped at a fixed
		// 180 characters, and since rows are added directly rather than through adicionar, no row
		// is flagged as limitrofe. The result is not cached, so each call builds a new list.
		List<RDanfeProdutosBean> lista = new ArrayList<>();

		for (RDanfeProdutosBean prod : produtos) {
			lista.add(prod);
			// Calls the two-argument overload, which appends info rows right after the product
			// they belong to.
			processarInfomacoesAdicionaisBean(lista, prod);
		}
		return lista;
	}


	/**
	 * Processa a descrição do bean.
	 *
	 * @param quantidadeMaximaCaracteresLinha a quantidade máxima de caracteres por linha da descrição
	 * @param lista                    a lista de {@link RDanfeProdutosBean}
	 * @param anterior                 o produto anterior
	 * @param prod                     o produto
	 * @return o produto anterior {@link RDanfeProdutosBean}
	 */
	private RDanfeProdutosBean processarDescricaoBean(int quantidadeMaximaCaracteresLinha, List<RDanfeProdutosBean> lista, RDanfeProdutosBean anterior, RDanfeProdutosBean prod) {
		// The clone keeps every property of the product except the description, which is cut to
		// its first line.
		RDanfeProdutosBean clone = getBeanClone(prod);
		// Splits with tratarTexto, which drops blank pieces, so a description made of several
		// paragraphs yields no empty continuation rows.
		List<String> linhasDesc = tratarTexto(prod.getDescricao(), quantidadeMaximaCaracteresLinha);
		// Relies on tratarTexto giving at least one non-blank line. The caller only gets here when
		// the description is longer than the limit.
		clone.setDescricao(linhasDesc.get(0));
		adicionar(lista, clone, anterior);
		anterior = clone;
		for (int i = 1; i < linhasDesc.size(); i++) {
			// Continuation rows are new beans holding only the text, the continuation flag and the
			// parent link; no other product field is copied to them.
			RDanfeProdutosBean bean = new RDanfeProdutosBean();
			bean.setLinhaContinuacao(true);
			bean.setLinhaComum(false);
			bean.setDescricao(linhasDesc.get(i));
			bean.setParentBean(this);
			adicionar(lista, bean, anterior);
			anterior = bean;
		}
		// Returns the last row added, either the clone or the final continuation row, so the
		// caller can thread it into the additional-info step.
		return anterior;
	}

	/**
	 * Processa os dados do produto (informações adicionais).
	 *
	 * @param quantidadeMaximaCaracteresLinha a quantidade máxima de caracteres por linha da informação adicional
	 * @param lista                   a lista de {@link RDanfeProdutosBean}
	 * @param anterior                o produto anterior
	 * @param prod                    o produto
	 * @return o produto anterior {@link RDanfeProdutosBean}
	 */
	private RDanfeProdutosBean processarInfomacoesAdicionaisBean(int quantidadeMaximaCaracteresLinha, List<RDanfeProdutosBean> lista, RDanfeProdutosBean anterior, RDanfeProdutosBean prod) {

		// Whitespace-only or null info leaves both the list and anterior unchanged.
		if(StringUtils.isNotBlank(prod.getInfAdProd())){
			// Each non-blank wrapped line becomes its own info row, in order.
			List<String> linhasInf = tratarTexto(prod.getInfAdProd(), quantidadeMaximaCaracteresLinha);
			for (String s : linhasInf) {
				RDanfeProdutosBean bean = new RDanfeProdutosBean();
				bean.setLinhaInfAdic(true);
				bean.setLinhaComum(false);
				bean.setDescricao(s);
				// Every synthetic row points back to this DANFE bean as its parent, not to the
				// product it came from.
				bean.setParentBean(this);
				adicionar(lista, bean, anterior);
				anterior = bean;
			}
			return anterior;
		}

		// Reached only for blank info, returning the previous row untouched.
		return anterior;
	}

	/**
	 * Processa os dados do produto (informações adicionais).
	 *
	 * @param lista                   a lista de {@link RDanfeProdutosBean}
	 * @param prod                    o produto
	 */
	private void processarInfomacoesAdicionaisBean(List<RDanfeProdutosBean> lista, RDanfeProdutosBean prod) {

		if(StringUtils.isNotBlank(prod.getInfAdProd())){
			// The wrap width is fixed at 180 characters here, unlike the overload, which takes the
			// width as a parameter.
			List<String> linhasInf = tratarTexto(prod.getInfAdProd(), 180);
			for (String s : linhasInf) {
				RDanfeProdutosBean bean = new RDanfeProdutosBean();
				bean.setLinhaInfAdic(true);
				bean.setLinhaComum(false);
				bean.setDescricao(s);
				bean.setParentBean(this);
				// Added straight to the list, bypassing adicionar, so no limitrofe flags are set
				// for these rows.
				lista.add(bean);
			}
		}
	}

	/**
	 * Método responsável por obter uma cópia do RDanfeProdutos.
	 *
	 * @param prod o rdanfeprodutos
	 * @return a cópia de rdanfeprodutos
	 */
	private RDanfeProdutosBean getBeanClone(RDanfeProdutosBean prod) {
		try {
			// BeanUtils.cloneBean creates a new instance and copies the bean properties into it.
			// The copy is shallow, so object-valued properties are shared with the original.
			RDanfeProdutosBean clone = (RDanfeProdutosBean) BeanUtils.cloneBean(prod);
			return clone;
		} catch (Exception e) {
			// Checked reflection exceptions from cloneBean are wrapped unchecked, so an expansion
			// call fails with RuntimeException and leaves nothing in the cache.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Realiza o tratamento do texto.
	 *
	 * @param texto o texto
	 * @param maxCaractereLinha      a quantidade máxima de caractere por linha
	 * @return a lista de linhas
	 */
	public static List<String> tratarTexto(String texto, int maxCaractereLinha) {
		// Null input becomes an empty string, and a newline is appended before left alignment to
		// the given width. The aligned output is then split on CR, LF, or the two-character
		// sequence backslash followed by n, so escaped line breaks in the source text also start
		// new lines.
		String[] textoFormatado = new ProcessadorTexto(maxCaractereLinha).alinharAEsquerda(StringUtils.trimToEmpty(texto) + "\n").split("\\r|\\n|\\\\n");
		List<String> linhas = new ArrayList<>();
		for (String linha : textoFormatado) {
			// Drops empty and whitespace-only pieces, such as the gap between the CR and LF of a
			// CRLF pair, so the result holds only printable lines.
			if (StringUtils.isNotBlank(linha)) {
				linhas.add(linha);
			}
		}
		return linhas;
	}

	public Double getValorTotalAFRMM() {
		return valorTotalAFRMM;
	}

	public void setValorTotalAFRMM(Double valorTotalAFRMM) {
		this.valorTotalAFRMM = valorTotalAFRMM;
	}

	public String getDadosPix() {
		return dadosPix;
	}

	public void setDadosPix(String dadosPix) {
		this.dadosPix = dadosPix;
	}

	public InputStream getQrCodePixImagem() {
		// Returns null for a null or blank Pix payload, so the report can treat a missing image as
		// no QR code.
		if(StringUtils.isBlank(getDadosPix())) {
			return null;
		}
		// Builds a new stream on each call rather than storing one, so every read of this property
		// generates the image again.
		return QrCodeUtil.gerarQrCodeInputStream(getDadosPix(), LARGURA_QRCODE, ALTURA_QRCODE);
	}

	public InputStream getQrCodeImgObsCont() {
		// Returns null unless one of the observation maps holds its QR code key, checked
		// case-insensitively.
		if(deveGerarQrCode()) {
			String xCampoObsCont;
			Map<String, String> mapObsCont;
			// mapObsContOobj is chosen when it holds the QR code key. When it is chosen, the key
			// looked up is "qrCode"; otherwise it is "QRCodeImg" in mapObsCont.
			if (getMapObsContOobj() != null && !getMapObsContOobj().isEmpty() && contemQrCode(getMapObsContOobj(), QR_CODE_OBS_CONT)) {
				// Taken when mapObsContOobj holds "qrCode", even if mapObsCont also holds
				// "QRCodeImg".
				xCampoObsCont = QR_CODE_OBS_CONT;
				mapObsCont = getMapObsContOobj();
			} else {
				// Reached only when deveGerarQrCode found "QRCodeImg" in mapObsCont, so the lookup
				// below finds a matching key.
				xCampoObsCont = QR_CODE_IMG_OBS_CONT;
				mapObsCont = getMapObsCont();
			}

			// If several keys differ only by case, the first one met in the map's iteration order
			// supplies the value, and HashMap iteration order is not defined.
			return QrCodeUtil.gerarQrCodeInputStream(getValueIgnoreCase(mapObsCont, xCampoObsCont), LARGURA_QRCODE, ALTURA_QRCODE);
		}
		return null;
	}

	private boolean deveGerarQrCode() {
		// Uses the same key-per-map pairing as getQrCodeImgObsCont, so whenever this returns true
		// that method finds a key in the map it picks.
		return (getMapObsCont() != null && !getMapObsCont().isEmpty() && contemQrCode(getMapObsCont(), QR_CODE_IMG_OBS_CONT)) ||
				(getMapObsContOobj() != null && !getMapObsContOobj().isEmpty() && contemQrCode(getMapObsContOobj(), QR_CODE_OBS_CONT));
	}

	/**
	 * Thin wrapper that gives the QR code key check its own name. Despite its name, the first
	 * parameter is the map being searched.
	 */
	private boolean contemQrCode(Map<String, String> key, String qrCodeCampo) {
		return containsKeyIgnoreCase(key, qrCodeCampo);
	}

	/**
	 * Scans every key, so the cost grows with map size. A null key in the map would throw
	 * NullPointerException from equalsIgnoreCase.
	 */
	private boolean containsKeyIgnoreCase(Map<String, String> map, String key) {
		return map.keySet().stream().anyMatch(k -> k.equalsIgnoreCase(key));
	}

	/**
	 * Returns the first value whose key matches the given key, ignoring case, or null when no key
	 * matches. A stored null value makes findFirst throw NullPointerException.
	 */
	private String getValueIgnoreCase(Map<String, String> map, String key) {
		return map.entrySet().stream()
				.filter(e -> e.getKey().equalsIgnoreCase(key))
				.map(Map.Entry::getValue)
				.findFirst()
				.orElse(null);
	}

	public String getDesInscricaoSuframa() {
		return desInscricaoSuframa;
	}

	public void setDesInscricaoSuframa(String desInscricaoSuframa) {
		this.desInscricaoSuframa = desInscricaoSuframa;
	}
}
