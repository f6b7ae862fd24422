/*
 * Mutable data holder for one MDF-e, the bean type that DamdfeUtil and DamdfeUtilV3_00 pair with
 * TMDFe when extending DameAbstractUtil. It carries identification, emitter address, contingency,
 * document totals, protocol, barcode and QR code data, and a modal-specific bean reached through
 * modal. Nearly every member is a plain accessor. getCiot is derived: it reads the CIOT from the
 * modal bean when codModal is 1, so codModal and modal must be set together before it is called.
 * nProt has accessors under two spellings that share one field.
 */
package br.com.zenmeren.mdfe.damdfe;

import br.com.zenmeren.dame.IRDameBean;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.mdfe.damdfe.modais.RDamdfeModalBean;
import br.com.zenmeren.mdfe.damdfe.modais.RDamdfeModalRodoviarioBean;

import java.io.InputStream;
import java.util.Date;

public class RDamdfeBean implements IRDameBean{
	
	/**
	 * Starts at 58 rather than null, so a bean whose model is never set still reports that value.
	 */
	private Integer modelo = 58;
	private Integer serie;
	private Long numeroMDFe;
	private Date dataEmissao;
	private String ufCarregamento;
	private String ufDescarregamento;
	
	/**
	 * getCiot calls equals on this value, so it must be set before getCiot runs.
	 */
	private Integer codModal;
	private Integer tipoAmbiente;
	private Integer tipoEmissao;
	private String ieEmit;
	private String cnpjEmit;
	private String nomeEmit;
	private String nomeFantasiaEmit;
	private String logradouroEnderEmit;
	private String numEnderEmit;
	private String complEnderEmit;
	private String bairroEnderEmit;
	private String munEnderEmit;
	private String cepEnderEmit;
	private String ufEnderEmit;
	private String foneEnderEmit;
	private String emailEnderEmit;
	
	private String contingenciaJustificativa;
	private Date contingenciaData;
	/**
	 * Package-private and typed as the base modal bean; getCiot casts it to
	 * RDamdfeModalRodoviarioBean whenever codModal is 1, so another subtype there throws
	 * ClassCastException.
	 */
	RDamdfeModalBean modal;
	
	/**
	 * The document counts are primitives and read 0 when never set, while qCarga is a Double and
	 * stays null.
	 */
	private int qCTe;
	private int qCT;
	private int qNFe;
	private int qNF;
	private Double qCarga;
	
	private String infAdFisco;
	private String infCpl;
	
	/**
	 * Filled from what getChaveAcesso in the DamdfeUtil classes builds out of infMDFe.
	 */
	private ChaveAcesso chAcesso;
	private Date dhRecebto;
	/**
	 * getNProt, getnProt, setNProt and setnProt all use this one field, so either spelling reads
	 * or writes the same protocol number.
	 */
	private Long nProt;
	private String codigoBarras; // cod barra da chave de acesso do MDF-e
	/**
	 * Holds the stream itself rather than its bytes, so each read advances it for every later
	 * reader; the same holds for qrCodeInputStream.
	 */
	private InputStream codigoBarrasImagem; // cod barra em formato de imagem
	private String qrCode;
	private InputStream qrCodeInputStream;
	
	/**
	 * Boxed, so besides true and false it can be null, and readers must handle that third state.
	 */
	private Boolean statusCancelado;
	
	public Integer getModelo() {
		return modelo;
	}

	public void setModelo(Integer modelo) {
		this.modelo = modelo;
	}

	public Integer getSerie() {
		return serie;
	}

	public void setSerie(Integer serie) {
		this.serie = serie;
	}

	public Long getNumeroMDFe() {
		return numeroMDFe;
	}

	public void setNumeroMDFe(Long numeroMDFe) {
		this.numeroMDFe = numeroMDFe;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public String getUfCarregamento() {
		return ufCarregamento;
	}

	public void setUfCarregamento(String ufCarregamento) {
		this.ufCarregamento = ufCarregamento;
	}

	public String getUfDescarregamento() {
		return ufDescarregamento;
	}

	public void setUfDescarregamento(String ufDescarregamento) {
		this.ufDescarregamento = ufDescarregamento;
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
	
	public RDamdfeModalBean getModal() {
		return modal;
	}

	public void setModal(RDamdfeModalBean modal) {
		this.modal = modal;
	}

	/**
	 * Any codModal other than 1 gives null without touching modal; for example, codModal 2 returns
	 * null even if modal holds a rodoviario bean. For 1, the CIOT is returned as that bean holds
	 * it.
	 */
	public Long getCiot() {
		// modal 1 = rodoviario
		if (getCodModal().equals(1)){
			return ((RDamdfeModalRodoviarioBean)getModal()).getCiot();
		}
		return null;
	}

	public int getqCTe() {
		return qCTe;
	}

	public void setqCTe(int qCTe) {
		this.qCTe = qCTe;
	}

	public int getqCT() {
		return qCT;
	}

	public void setqCT(int qCT) {
		this.qCT = qCT;
	}

	public int getqNFe() {
		return qNFe;
	}

	public void setqNFe(int qNFe) {
		this.qNFe = qNFe;
	}

	public int getqNF() {
		return qNF;
	}

	public void setqNF(int qNF) {
		this.qNF = qNF;
	}

	public Double getqCarga() {
		return qCarga;
	}

	public void setqCarga(Double qCarga) {
		this.qCarga = qCarga;
	}

	public String getInfAdFisco() {
		return infAdFisco;
	}

	public void setInfAdFisco(String infAdFisco) {
		this.infAdFisco = infAdFisco;
	}

	public String getInfCpl() {
		return infCpl;
	}

	public void setInfCpl(String infCpl) {
		this.infCpl = infCpl;
	}

	public ChaveAcesso getChAcesso() {
		return chAcesso;
	}

	public void setChAcesso(ChaveAcesso chAcesso) {
		this.chAcesso = chAcesso;
	}

	public Date getDhRecebto() {
		return dhRecebto;
	}

	public void setDhRecebto(Date dhRecebto) {
		this.dhRecebto = dhRecebto;
	}

	/**
	 * Same field as getnProt below; both return nProt.
	 */
	public Long getNProt() {
		return nProt;
	}
	
	public Integer getTipoAmbiente() {
		return tipoAmbiente;
	}

	public void setTipoAmbiente(Integer tipoAmbiente) {
		this.tipoAmbiente = tipoAmbiente;
	}

	public Integer getTipoEmissao() {
		return tipoEmissao;
	}

	public void setTipoEmissao(Integer tipoEmissao) {
		this.tipoEmissao = tipoEmissao;
	}

	public String getIeEmit() {
		return ieEmit;
	}

	public void setIeEmit(String ieEmit) {
		this.ieEmit = ieEmit;
	}

	public String getCnpjEmit() {
		return cnpjEmit;
	}

	public void setCnpjEmit(String cnpjEmit) {
		this.cnpjEmit = cnpjEmit;
	}

	public String getNomeEmit() {
		return nomeEmit;
	}

	public void setNomeEmit(String nomeEmit) {
		this.nomeEmit = nomeEmit;
	}

	public String getNomeFantasiaEmit() {
		return nomeFantasiaEmit;
	}

	public void setNomeFantasiaEmit(String nomeFantasiaEmit) {
		this.nomeFantasiaEmit = nomeFantasiaEmit;
	}

	public String getLogradouroEnderEmit() {
		return logradouroEnderEmit;
	}

	public void setLogradouroEnderEmit(String logradouroEnderEmit) {
		this.logradouroEnderEmit = logradouroEnderEmit;
	}

	public String getNumEnderEmit() {
		return numEnderEmit;
	}

	public void setNumEnderEmit(String numEnderEmit) {
		this.numEnderEmit = numEnderEmit;
	}

	public String getComplEnderEmit() {
		return complEnderEmit;
	}

	public void setComplEnderEmit(String complEnderEmit) {
		this.complEnderEmit = complEnderEmit;
	}

	public String getBairroEnderEmit() {
		return bairroEnderEmit;
	}

	public void setBairroEnderEmit(String bairroEnderEmit) {
		this.bairroEnderEmit = bairroEnderEmit;
	}

	public String getMunEnderEmit() {
		return munEnderEmit;
	}

	public void setMunEnderEmit(String munEnderEmit) {
		this.munEnderEmit = munEnderEmit;
	}

	public String getCepEnderEmit() {
		return cepEnderEmit;
	}

	public void setCepEnderEmit(String cepEnderEmit) {
		this.cepEnderEmit = cepEnderEmit;
	}

	public String getUfEnderEmit() {
		return ufEnderEmit;
	}

	public void setUfEnderEmit(String ufEnderEmit) {
		this.ufEnderEmit = ufEnderEmit;
	}

	public String getFoneEnderEmit() {
		return foneEnderEmit;
	}

	public void setFoneEnderEmit(String foneEnderEmit) {
		this.foneEnderEmit = foneEnderEmit;
	}

	public String getEmailEnderEmit() {
		return emailEnderEmit;
	}

	public void setEmailEnderEmit(String emailEnderEmit) {
		this.emailEnderEmit = emailEnderEmit;
	}

	public Long getnProt() {
		return nProt;
	}

	public void setnProt(Long nProt) {
		this.nProt = nProt;
	}

	/**
	 * Same field as setnProt above; both assign nProt.
	 */
	public void setNProt(Long nProt) {
		this.nProt = nProt;
	}


	public String getCodigoBarras() {
		return codigoBarras;
	}

	public void setCodigoBarras(String codigoBarras) {
		this.codigoBarras = codigoBarras;
	}

	public InputStream getCodigoBarrasImagem() {
		return codigoBarrasImagem;
	}

	public void setCodigoBarrasImagem(InputStream codigoBarrasImagem) {
		this.codigoBarrasImagem = codigoBarrasImagem;
	}

	/**
	 * Read by getCiot, which compares it with 1.
	 */
	public Integer getCodModal() {
		return codModal;
	}

	public void setCodModal(Integer codModal) {
		this.codModal = codModal;
	}

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}
	
	public InputStream getQrCodeInputStream() {
		return qrCodeInputStream;
	}
	public void setQrCodeInputStream(InputStream qrCodeInputStream) {
		this.qrCodeInputStream = qrCodeInputStream;
	}

	/**
	 * Returns the boxed flag as stored, null included.
	 */
	public Boolean getStatusCancelado() {
		return statusCancelado;
	}

	public void setStatusCancelado(Boolean statusCancelado) {
		this.statusCancelado = statusCancelado;
	}
	

}
