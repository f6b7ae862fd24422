/*
 * JPA entity for the tokens_empresa table: a company's token identified by state, sequence number
 * and environment. State and environment are exposed as typed values but persisted through shadow
 * properties, sigla_uf as a string and tipo_ambiente as an integer, converted in the accessors.
 * Registration and expiry dates are kept one year apart, so setting either recomputes the other.
 * Equality uses state, sequence, environment and the company's base CNPJ, and the isVigente pair
 * tests a token against a receiving state and environment.
 */
package br.com.zenmeren.nfe.entidade;

import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.me.util.TokenModel;
import br.com.zenmeren.util.UF;

import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.utils.core.domain.base.TransferObject;

@Entity
@Table(name = "tokens_empresa")
public class ETokenEmpresa
	extends TransferObject<Long> {

    private static final long serialVersionUID = 2891920323908147373L;
    private UF uf;
    private String ufString;
    private Integer sequencial;
    private String token;
    private EEmpresa empresa;
    private Date dataExpiracao;
    private TIPO_AMBIENTE tipoAmbiente;

    /**
     * Not a stored value: it is always derived from, or used to derive, dataExpiracao by the two
     * date setters.
     */
    @Transient
    private Date dataCadastro;

    public ETokenEmpresa() {
    }

    @Override
    public void setId(Long id) {
	super.setId(id);
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "seq_empresa")
    @SequenceGenerator(name = "seq_empresa", allocationSize = 1, sequenceName = "tokens_empresa_id_token_seq")
    @Column(name = "id_token")
    public Long getId() {
	return this.id;
    }

    /**
     * <p>
     * Um GET sem procedencia, retorna o Objeto UF obtido pela String.
     * </p>
     * <p>
     * Pois normalmente o Hibernate só precisa pegar a String para preencher o banco de dados.
     * </p>
     */
    @Transient
    public UF getUf() {
	// Rebuilds the typed state from ufString on every call and caches it in uf, so setUf and
	// setUfString take effect on the next read; a blank or null string gives null.
	if(StringUtils.isNotBlank(getUfString())){
	    uf = UF.fromSigla(getUfString());
	}else{
	    uf = null;
	}
	return uf;
    }

    /**
     * Writes only the string column; the uf field is refreshed by the next getUf.
     */
    public void setUf(final UF uf) {
	if(uf == null){
	    setUfString(null);
	}else{
	    setUfString(uf.getSigla());
	}
    }

    /**
     * Não altere este campo, senão ele será usado no GET acima.
     */
    @Column(name = "sigla_uf", nullable = false)
    public String getUfString() {
	return ufString;
    }

    public void setUfString(String ufString) {
	this.ufString = ufString;
    }

    @Column(name = "sequencial", nullable = false)
    public Integer getSequencial() {
	return this.sequencial;
    }

    public void setSequencial(final Integer sequencial) {
	this.sequencial = sequencial;
    }

    @Column(name = "token", nullable = false, length = 40)
    public String getToken() {
	return this.token;
    }

    public void setToken(final String token) {
	this.token = token;
    }

    @ManyToOne(optional = false)
    @JoinColumn(name = "id_empresa")
    public EEmpresa getEmpresa() {
	return this.empresa;
    }

    public void setEmpresa(final EEmpresa empresa) {
	this.empresa = empresa;
    }

    public Date getDataExpiracao() {
	return dataExpiracao;
    }

    /**
     * <p>Seta a data de expiração e calcula a data de cadastro
     * subtraindo 1 ano.
     * </p>
     */
    public void setDataExpiracao(final Date dataExpiracao) {
	// The other date is recomputed on every call, so whichever date setter runs last wins; a null
	// expiry clears the registration date too.
	this.dataExpiracao = dataExpiracao;
	if(this.dataExpiracao != null){
	    final Calendar calendar = Calendar.getInstance();
	    calendar.setTime(dataExpiracao);
	    calendar.add(Calendar.YEAR, -1);
	    dataCadastro = calendar.getTime();
	}else{
	    dataCadastro = null;
	}
    }

    @Transient
    public Date getDataCadastro() {
	return dataCadastro;
    }

    /**
     * <p>Seta a data de cadastro e calcula a data de expiração
     * somando 1 ano.
     * </p>
     */
    public void setDataCadastro(final Date dataCadastro) {
	// Mirror of setDataExpiracao. Calendar.add clamps a leap day, so a 29 February registration
	// gives a 28 February expiry, and setting that expiry back gives 28 February rather than the
	// original day.
	this.dataCadastro = dataCadastro;
	if(this.dataCadastro != null){
	    final Calendar calendar = Calendar.getInstance();
	    calendar.setTime(dataCadastro);
	    calendar.add(Calendar.YEAR, 1);
	    dataExpiracao = calendar.getTime();
	}else{
	    dataExpiracao = null;
	}
    }

    @Override
    public boolean equals(Object obj) {
	if(obj == null){
	    return false;
	}
	if(obj == this){
	    return true;
	}
	if(obj.getClass() != getClass()){
	    return false;
	}
	final ETokenEmpresa tks = (ETokenEmpresa) obj;
	final EqualsBuilder bld = new EqualsBuilder().
		append(getUf(), tks.getUf()).
		append(getSequencial(), tks.getSequencial()).
		append(getTipoAmbiente(), tks.getTipoAmbiente());
	// When both tokens have a company they match on the numeric base CNPJ instead of entity
	// equality, so two separately loaded company instances still compare equal; otherwise they
	// match only if both companies are null.
	if(getEmpresa() != null && tks.getEmpresa() != null){
	    bld.append(getEmpresa().getCnpjBase().asLong(), tks.getEmpresa().getCnpjBase().asLong());
	}else{
	    bld.append(getEmpresa(), tks.getEmpresa());
	}
	return bld.isEquals();
    }

    @Override
    public int hashCode() {
	final HashCodeBuilder bld = new HashCodeBuilder().
		append(getUf()).
		append(getSequencial()).
		append(getTipoAmbiente());
	// Adds the base CNPJ only when a company is present, mirroring equals so equal tokens hash
	// alike.
	if(getEmpresa() != null){
	    bld.append(getEmpresa().getCnpjBase().asLong());
	}
	return bld.toHashCode();
    }

    /**
     * <p>Tipo de ambiente do token, mapeado pelo valor inteiro abaixo.
     * </p>
     */
    @Transient
    public TIPO_AMBIENTE getTipoAmbiente(){
	return tipoAmbiente;
    }

    public void setTipoAmbiente(final TIPO_AMBIENTE tipoAmbiente){
	this.tipoAmbiente = tipoAmbiente;
    }

    /**
     * Não altere este campo, senão ele será usado no GET acima.
     */
    @Column(name = "tipo_ambiente")
    public Integer getTipoAmbienteInt(){
	// Persisted form of the environment is its getValue integer, or null; setTipoAmbienteInt
	// converts back with TIPO_AMBIENTE.fromValue.
	if(getTipoAmbiente() != null){
	    return getTipoAmbiente().getValue();
	}
	return null;
    }

    /**
     * Para o Hibernate.
     */
    public void setTipoAmbienteInt(final Integer tipoAmbienteInt){
	if(tipoAmbienteInt != null){
	    setTipoAmbiente(TIPO_AMBIENTE.fromValue(tipoAmbienteInt));
	}
	else{
	    setTipoAmbiente(null);
	}
    }

    public boolean isVigente(UF ufReceptora, TIPO_AMBIENTE ambiente) {
	// State is compared with equals on the value rebuilt by getUf, and environment by identity,
	// which suffices for enum constants.
	if(getUf().equals(ufReceptora) && tipoAmbiente == ambiente){
	    return true;
	}
	return false;
    }

    /**
     * Static form of the same test for a TokenModel, reading its state and environment instead of
     * this entity's.
     */
    public static boolean isVigente(TokenModel tokenModel, UF ufReceptora, TIPO_AMBIENTE ambiente) {
	if(tokenModel.getUf().equals(ufReceptora)
		&& tokenModel.getAmbiente() == ambiente){
	    return true;
	}
	return false;
    }

}
