/*
 * Abstract base that holds the state of one electronic invoice record: its access key, emission,
 * authorization and cancellation dates, the return messages for authorization and cancellation,
 * numbering, issuer and recipient identifiers, and the parsed TNFe document with its position
 * inside an ELoteNFe batch. Subclasses fill tNFe directly or through setTNFe, while the batch
 * reference is fixed by the constructor. The cancellation XML is kept as a string and converted to
 * and from compressed bytes through Arquivo. A protocol number of zero is stored as absent.
 */
package br.com.zenmeren.nfe.entidade;

import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.mensagem.Mensagem;
import br.com.zenmeren.util.Arquivo;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;
import br.inf.portalfiscal.nfe.TNFe;

import java.util.Date;
import java.util.zip.Deflater;

public abstract class ENfe implements IENfe {

    public static enum ORDEM {
	NUMERO,
	STAT_NOTA,
	DATA_AUTORIZACAO,
	CLIENTE
    }

    // -----------------Campos Banco---------------//
    private Long idNfe;
    private String chaveAcesso;
    private Date dataHoraEnvioCancel;
    private Date dataHoraAutoriz;
    private Date dataHoraCancel;
    private Mensagem retornoNFE;
    private Mensagem retornoCancelNFE;
    private Date dataEmissao;
    private Long numeroNota;
    /**
     * Final, so the batch a note belongs to cannot change after construction; the no-argument
     * constructor leaves it null, and getELoteNFe and getLote both return it.
     */
    private final ELoteNFe eLoteNFe;
    /**
     * Protected so subclasses can assign the document directly; setTNFe is the public way in and
     * also updates posicaoLote.
     */
    protected TNFe tNFe;
    /**
     * Position of this note inside its batch; it may be null when the note was built without one.
     */
    private Integer posicaoLote;

    private UCpfCnpj cnpjDest;
    private UCpfCnpj cpfDest;
    private String modelo;
    private Integer serie;
    private UF uf;
    private TIPO_AMBIENTE ambiente;
    private TIPO_EMISSAO tipoEmissao;
    private UCpfCnpj cnpjEmit;
    private String digestValue;
    private String justificativaCanc;

    /**
     * Xml o cancelamento.
     */
    private String infoXmlCancString;
    private Long numrProtocoloAutoriz;

    public TNFe getTNFe() {
	return tNFe;
    }

    /**
     * Sets document and batch position together so they cannot fall out of step; the int is boxed
     * into posicaoLote, so this path never stores null there.
     */
    public void setTNFe(TNFe tnfe, int posicaoLote) {
	this.tNFe = tnfe;
	this.posicaoLote = posicaoLote;
    }

    @Override
    public Integer getPosicaoLote() {
	return posicaoLote;
    }

    @Override
    public void setPosicaoLote(Integer posicaoLote) {
	this.posicaoLote = posicaoLote;
    }

    public ELoteNFe getELoteNFe() {
	return eLoteNFe;
    }

    /**
     * Leaves every field null, including the final batch reference.
     */
    public ENfe() {
	super();
	this.eLoteNFe = null;
    }

    public ENfe(final ELoteNFe eLote) {
	this(eLote, null, null);
    }

    public ENfe(final TNFe nfe) {
	this(null, nfe, null);
    }

    public ENfe(final ELoteNFe eLote, final TNFe nfe) {
	this(eLote, nfe, null);
    }

    /**
     * The three other argument-taking constructors delegate here, passing null for what they do
     * not receive; no argument is checked.
     */
    public ENfe(final ELoteNFe eLote, final TNFe nfe, final Integer posicaoLote) {
	this.eLoteNFe = eLote;
	this.tNFe = nfe;
	this.posicaoLote = posicaoLote;
    }

    /**
     * Retorna o número da chave de acesso.
     */
    @Override
    public String getChaveAcesso() {
	return chaveAcesso;
    }

    /**
     * Seta o Número da chave de acesso.
     */

    @Override
    public void setChaveAcesso(String chaveAcesso) {
	this.chaveAcesso = chaveAcesso;
    }

    /**
     * Alias of getChaveAcesso; setInfoAcessoNFE writes the same field, so both names always agree.
     */
    @Override
    public String getInfoAcessoNFE() {
	return getChaveAcesso();
    }

    @Override
    public void setDataHoraAutoriz(Date dataHoraAutoriz) {
	this.dataHoraAutoriz = dataHoraAutoriz;
    }

    /**
     * Seta a data e horario do cancelamento.
     */
    public void setDataHoraCancel(Date dataHoraCancel) {
	this.dataHoraCancel = dataHoraCancel;
    }

    @Override
    public void setInfoAcessoNFE(String chaveAcesso) {
	setChaveAcesso(chaveAcesso);
    }

    /**
     * Data e horario da autorização da nota.
     */
    @Override
    public Date getDataHoraAutoriz() {
	return dataHoraAutoriz;
    }

    /**
     * Data de cancelamento da nota.
     */
    public Date getDataHoraCancel() {
	return dataHoraCancel;
    }

    /**
     * registra o retorno da nota.
     */
    @Override
    public void setRetornoNFE(Mensagem retorno) {
        retornoNFE = retorno;
    }

    @Override
    public Mensagem getRetornoNFE() {
        return retornoNFE;
    }

    /**
     * Null-safe shortcut: returns null when no return message has been registered, otherwise that
     * message's description.
     */
    public String getMensagemRetornoNFE(){
	if(retornoNFE == null){
	    return null;
	}else{
	    return retornoNFE.getDescricao();
	}
    }

    public Date getDataHoraEnvioCancel() {
	return dataHoraEnvioCancel;
    }

    public void setDataHoraEnvioCancel(Date dataHoraEnvioCancel) {
	this.dataHoraEnvioCancel = dataHoraEnvioCancel;
    }

    public Mensagem getRetornoCancelNFE() {
	return retornoCancelNFE;
    }

    /**
     * Registra o retorno do cancelamento.
     */
    public void setRetornoCancelNFE(Mensagem retornoCancelNFE) {
	this.retornoCancelNFE = retornoCancelNFE;
    }

    @Override
    public Date getDataEmissao() {
	return dataEmissao;
    }

    @Override
    public void setDataEmissao(Date dataEmissao) {
	this.dataEmissao = dataEmissao;
    }

    @Override
    public Long getNumeroNota() {
	return numeroNota;
    }

    @Override
    public void setNumeroNota(Long numeroNota) {
	this.numeroNota = numeroNota;
    }

    public ELoteNFe getLote() {
	return eLoteNFe;
    }

    @Override
    public UCpfCnpj getCnpjDest() {
	return cnpjDest;
    }

    @Override
    public void setCnpjDest(UCpfCnpj cnpjDest) {
	this.cnpjDest = cnpjDest;
    }

    @Override
    public UCpfCnpj getCpfDest() {
	return cpfDest;
    }

    @Override
    public void setCpfDest(UCpfCnpj cpfDest) {
	this.cpfDest = cpfDest;
    }

    @Override
    public String getModelo() {
	return modelo;
    }

    @Override
    public void setModelo(String modelo) {
	this.modelo = modelo;
    }

    @Override
    public Integer getSerie() {
	return serie;
    }

    @Override
    public void setSerie(Integer serie) {
	this.serie = serie;
    }

    public UF getUf() {
	return uf;
    }

    public void setUf(UF uf) {
	this.uf = uf;
    }

    @Override
    public TIPO_AMBIENTE getAmbiente() {
	return ambiente;
    }

    public void setAmbiente(TIPO_AMBIENTE ambiente) {
	this.ambiente = ambiente;
    }

    @Override
    public UCpfCnpj getCnpjEmit() {
	return cnpjEmit;
    }

    @Override
    public void setCnpjEmit(UCpfCnpj cnpjEmit) {
	this.cnpjEmit = cnpjEmit;
    }

    public Long getIdNfe() {
	return idNfe;
    }

    public void setIdNfe(Long idNfe) {
	this.idNfe = idNfe;
    }

    public TIPO_EMISSAO getTipoEmissao() {
	return tipoEmissao;
    }

    public void setTipoEmissao(TIPO_EMISSAO tipoEmissao) {
	this.tipoEmissao = tipoEmissao;
    }

    @Override
    public String getDigestValue() {
	return digestValue;
    }

    @Override
    public void setDigestValue(String digestValue) {
	this.digestValue = digestValue;
    }

    public String getJustificativaCanc() {
	return justificativaCanc;
    }

    public void setJustificativaCanc(String justificativaCanc) {
	this.justificativaCanc = justificativaCanc;
    }

    public String getInfoXmlCancString() {
	return infoXmlCancString;
    }

    public void setInfoXmlCancString(String infoXmlCancString) {
	this.infoXmlCancString = infoXmlCancString;
    }

    /**
     * A null array leaves the current XML untouched instead of clearing it;
     * setInfoXmlCancString(null) is the way to clear it.
     */
    public void setInfoXmlCancZip(byte[] zip) {
	if(zip != null) {
	    setInfoXmlCancString(Arquivo.unzipString(zip));
	}
    }

    /**
     * Compresses the cancellation XML at Deflater.BEST_COMPRESSION into an entry named after the
     * access key, so a key K gives K-canc.xml, and with no key set the concatenation yields
     * null-canc.xml. Returns null when there is no XML.
     */
    public byte[] getInfoXmlCancZip() {
	final String xml = getInfoXmlCancString();
	if(xml == null) {
	    return null;
	}
	return Arquivo.zip(xml, Deflater.BEST_COMPRESSION, getChaveAcesso() + "-canc.xml");
    }

    @Override

    public Long getNumrProtocoloAutoriz() {
	return numrProtocoloAutoriz;
    }

    /**
     * Zero is normalised to null, so setNumrProtocoloAutoriz(0L) makes the getter return null. The
     * null check comes first because comparing a null Long with 0 would unbox it and throw
     * NullPointerException. Any other value, including negatives, is stored unchanged.
     */
    @Override
    public void setNumrProtocoloAutoriz(Long numrProtocoloAutoriz) {
	if(numrProtocoloAutoriz != null && numrProtocoloAutoriz == 0){
	    this.numrProtocoloAutoriz = null;
	} else {
	    this.numrProtocoloAutoriz = numrProtocoloAutoriz;
	}
    }

}
