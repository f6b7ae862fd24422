/*
 * Holds one company's persisted settings: inbound mail reading, SMTP sending, partner
 * communication, certificate and HSM access, report layouts and logos stored as EArquivo rows,
 * e-mail templates, mailbox monitoring and client credentials. JPA maps it through its getters, so
 * the annotations on each getter decide whether a property becomes a column or stays transient.
 * The getFile* methods turn stored layout and logo bytes into temporary files on first request and
 * reuse that File on later calls to the same instance. The MonitorContaIMAPParametro getters
 * answer from the instance's own mail fields plus a fixed server and port. lightClone copies the
 * connection, certificate and SMTP settings into a new instance that has no company and no files.
 */
package br.com.zenmeren.nfe.entidade;

import br.com.zenmeren.me.EmailType;
import br.com.zenmeren.me.SecurityType;
import br.com.zenmeren.me.TipoConexaoParceiro;
import br.com.zenmeren.util.Arquivo;
import br.com.zenmeren.util.exception.NaoExisteDameException;
import br.com.zenmeren.util.exception.NaoExisteLogoException;
import br.com.zenmeren.util.exception.NaoExisteSubDameException;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.ForeignKey;
import org.utils.core.domain.base.TransferObject;

@Entity
@Cache(usage=CacheConcurrencyStrategy.READ_WRITE)
@Table(name="parametros_empresa")
public class EParametrosEmpresa extends TransferObject<java.lang.Long> implements MonitorContaIMAPParametro {

	private static final long serialVersionUID = -450538106979411846L;
	
	/**
	 * Inbound mailbox settings. Through the getMonitoramento* methods, usuario, senha and usarSsl
	 * also serve the monitoring interface, while servidor and porta do not.
	 */
	private Boolean lerEmail;
	private Boolean usarSsl;
	private String servidor;
	private Integer porta;
	private String usuario;
	private String senha;
	private String emailProcessamentoParceiro;
	/**
	 * Stored by enum constant name, because its getter is annotated with EnumType.STRING, so
	 * renaming a TipoConexaoParceiro constant breaks rows already saved.
	 */
	private TipoConexaoParceiro tipoComunicacaoParceiro;
	private String chaveApiParceiro;

	private String pastaLeitura;
	private Boolean remetenteEspecifico;
	/**
	 * Outbound SMTP settings, used only when the code that sends mail reads them;
	 * remetenteEspecifico is a separate flag column next to them.
	 */
	private String servidorSmtp;
	private Integer portaSmtp;
	private String usuarioSmtp;
	private String senhaSmtp;
	private String remetenteSmtp;
	private SecurityType tlsSslStarttlsSmtp;
	private EmailType emailType;

	/**
	 * One-to-one owner of the id_empresa foreign key. The getFile* methods read the CNPJ from it
	 * to build temp-file names, so they need it to be set.
	 */
	private EEmpresa empresa;
	/**
	 * Kept as an object in memory, but persisted only as the keystore-type string produced by
	 * getTipoCertificadoString.
	 */
	private TipoCertificado tipoCertificado;
	private Integer slot;
	private String pin;
	private String senhaProtecao;
	private Date validadeCertificado;
	/**
	 * Lazily loaded EArquivo rows for the three DANFE images and layouts. Cascade ALL on each
	 * getter means saving or deleting this entity carries through to the referenced file rows.
	 */
	private EArquivo bytesLogo;
	private EArquivo bytesDanfe;
	private EArquivo bytesSubDanfe;
	
	private EArquivo bytesLogoDanfce;
	private EArquivo bytesDanfce;
	private EArquivo bytesSubDanfce;
	
	private EArquivo bytesLogoDacte;
	private EArquivo bytesDacte;
	private EArquivo bytesSubDacte;
	/**
	 * Temp-file caches for the DACTE images, filled by their getFile* methods and never persisted.
	 */
	private File fileLogoDacte;
	private File fileDacte;
	private File fileSubDacte;
	
	private EArquivo bytesLogoDamdfe;
	private EArquivo bytesDamdfe;
	private EArquivo bytesSubDamdfe;
	private File fileLogoDamdfe;
	private File fileDamdfe;
	private File fileSubDamdfe;
	
	/**
	 * A1 certificate bytes, kept as an EArquivo row like the layouts but with no matching getFile*
	 * method.
	 */
	private EArquivo bytesCertificadoA1;
	
	/**
	 * Client credential and token columns. clientTokenExpiration is a plain Long with no unit or
	 * conversion applied anywhere in this class.
	 */
	private String clientId;
	private String clientSecret;
	private String clientTenantId;
	private String clientToken;
	private Long clientTokenExpiration;
	
	private Boolean usarMfa;
	
	/**
	 * Deprecated path column. Its setter turns backslashes into forward slashes, and
	 * getPathCertificadoSensivelAmbiente resolves it into an absolute path.
	 */
	@Deprecated
	private String pathCertificado;
	/**
	 * HSM connection settings. They are persisted and copied by lightClone, but nothing in this
	 * class reads them.
	 */
	private String hsmFornecedor;
	private String hsmHost;
	private Integer hsmPorta;
	private String hsmUsuario;
	private String hsmSenha;
	private String hsmKeystore;
	private String hsmObjetoPrivateKey;
	private String hsmObjetoCertificate;

	/**
	 * Flags that gate the protected getFileLogo* methods; a null value counts as false through
	 * BooleanUtils.isTrue.
	 */
	private Boolean usarLogoEmpresa;
	private Boolean usarLogoDacteEmpresa;
	private Boolean usarLogoDamdfeEmpresa;
	private Boolean usarLogoDanfceEmpresa;
	/**
	 * Except for fileLogo, which setBytesLogo clears, these cached File references outlive any
	 * change to the bytes. A getFile* method keeps
	 * returning the same path until its field goes back to null.
	 */
	private File fileLogo;
	private File fileDanfe;
	private File fileSubDanfe;
	private File fileLogoDanfce;
	private File fileDanfce;
	private File fileSubDanfce;
	
	private String templateEmailEnvio;
	private String templateEmailCanc;
	private String assuntoEmailEnvio;
	private String assuntoEmailCanc;

	private Boolean ativaMonitoramento;
	private Integer monitoramentoPercentualMaximo;
	private String  monitoramentoMailNotificacao;
	private Integer monitoramentoHoraExec;
	private Integer monitoramentoDiasSeguranca;
	
	/**
	 * Transient through its getter, so this value exists only in memory and is neither saved nor
	 * loaded.
	 */
	private String pastaOutros;
	
	private Boolean usarTls;
	
	private Boolean webhookRetornoNfeAtivo;
	
	@Override
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO, generator="seq_parametro_empresa")
	@SequenceGenerator(name="seq_parametro_empresa", allocationSize=1, sequenceName="seq_parametros_empresa")
	@Column(name="id_parametros_empresa")
	public java.lang.Long getId() {
		// The id field is inherited from TransferObject and cast here. With allocationSize=1, each
		// insert takes exactly one value from seq_parametros_empresa.
		return (java.lang.Long) id;
	}
	
	@Column(name="leremail")
	public Boolean getLerEmail() {
		return lerEmail;
	}

	public String getServidor() {
		return servidor;
	}

	public Integer getPorta() {
		return porta;
	}

	public String getUsuario() {
		return usuario;
	}

	@Column(name = "email_processamento_parceiro")
	public String getEmailProcessamentoParceiro() {
		return emailProcessamentoParceiro;
	}

	public void setEmailProcessamentoParceiro(String emailProcessamentoParceiro) {
		this.emailProcessamentoParceiro = emailProcessamentoParceiro;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "tipo_comunicacao_parceiro")
	public TipoConexaoParceiro getTipoComunicacaoParceiro() {
		return tipoComunicacaoParceiro;
	}

	public void setTipoComunicacaoParceiro(TipoConexaoParceiro tipoComunicacao) {
		this.tipoComunicacaoParceiro = tipoComunicacao;
	}

	@Column(name = "chave_api_parceiro")
	public String getChaveApiParceiro() {
		return chaveApiParceiro;
	}

	public void setChaveApiParceiro(String chaveApiParceiro) {
		this.chaveApiParceiro = chaveApiParceiro;
	}

	public String getSenha() {
		return senha;
	}

	@Column(name="pasta_leitura")
	public String getPastaLeitura() {
		return pastaLeitura;
	}

	public void setPastaLeitura(String pastaLeitura) {
		this.pastaLeitura = pastaLeitura;
	}

	@OneToOne
	@JoinColumn(name="id_empresa")
	@ForeignKey(name="parametros_empr_empresa_id_fkey")
	public EEmpresa getEmpresa() {
		return empresa;
	}

	@Transient
	public TipoCertificado getTipoCertificado() {
		return tipoCertificado;
	}

	/**
	 * Persisted form of tipoCertificado: null stays null, otherwise the TipoCertificado's keystore
	 * type is written. On load, JPA calls setTipoCertificadoString, which maps the text back
	 * through TipoCertificado.fromKeystore.
	 */
	@Column(name="tipo_certificado")
	public String getTipoCertificadoString() {
		TipoCertificado tp = getTipoCertificado(); 
		return  (tp == null) ? null : tp.getKeystoreType();
	}

	public Integer getSlot() {
		return slot;
	}

	@Column(name="pin")
	public String getPin() {
		return pin;
	}

	@Column(name="senha_protecao")
	public String getSenhaProtecao() {
		return senhaProtecao;
	}

	@ManyToOne(fetch=FetchType.LAZY, cascade=CascadeType.ALL)
	@JoinColumn(name="arquivo_logo_danfe")
	public EArquivo getBytesLogo() {
		return bytesLogo;
	}

	@ManyToOne(fetch=FetchType.LAZY, cascade=CascadeType.ALL)
	@JoinColumn(name="arquivo_danfe")
	public EArquivo getBytesDanfe() {
		return bytesDanfe;
	}
	
	@ManyToOne(fetch=FetchType.LAZY, cascade=CascadeType.ALL)
	@JoinColumn(name="arquivo_subdanfe")
	public EArquivo getBytesSubDanfe() {
		return bytesSubDanfe;
	}

	@ManyToOne(fetch=FetchType.LAZY, cascade=CascadeType.ALL)
	@JoinColumn(name="arquivo_logo_dacte")
	public EArquivo getBytesLogoDacte() {
		return bytesLogoDacte;
	}

	@JoinColumn(name="arquivo_dacte")
	@ManyToOne(fetch=FetchType.LAZY, cascade=CascadeType.ALL)
	public EArquivo getBytesDacte() {
		return bytesDacte;
	}
	
	@JoinColumn(name="arquivo_subdacte")
	@ManyToOne(fetch=FetchType.LAZY, cascade=CascadeType.ALL)
	public EArquivo getBytesSubDacte() {
		return bytesSubDacte;
	}

	@ManyToOne(fetch=FetchType.LAZY, cascade=CascadeType.ALL)
	@JoinColumn(name="arquivo_logo_damdfe")
	public EArquivo getBytesLogoDamdfe() {
		return bytesLogoDamdfe;
	}

	@JoinColumn(name="arquivo_damdfe")
	@ManyToOne(fetch=FetchType.LAZY, cascade=CascadeType.ALL)
	public EArquivo getBytesDamdfe() {
		return bytesDamdfe;
	}

	@JoinColumn(name="arquivo_subdamdfe")
	@ManyToOne(fetch=FetchType.LAZY, cascade=CascadeType.ALL)
	public EArquivo getBytesSubDamdfe() {
		return bytesSubDamdfe;
	}

	@JoinColumn(name="arquivo_certificado_a1")
	@ManyToOne(fetch=FetchType.LAZY, cascade=CascadeType.ALL)
	public EArquivo getBytesCertificadoA1() {
		return bytesCertificadoA1;
	}

	@Column(name="path_certificado")
	@Deprecated
	public String getPathCertificado() {
		return pathCertificado;
	}

	/**
	 * Returns null, empty or whitespace-only paths unchanged. Any other value goes through
	 * Arquivo.getFileSensivelAmbiente and comes back as that File's absolute path.
	 */
	@Deprecated
	@Transient
	public String getPathCertificadoSensivelAmbiente() {
		String path = getPathCertificado();
		if (StringUtils.isBlank(path)) return path;
		return Arquivo.getFileSensivelAmbiente(path).getAbsolutePath();
	}

	@Column(name="hsm_fornecedor")
	public String getHsmFornecedor() {
		return hsmFornecedor;
	}

	@Column(name="hsm_host")
	public String getHsmHost() {
		return hsmHost;
	}

	@Column(name="hsm_porta")
	public Integer getHsmPorta() {
		return hsmPorta;
	}

	@Column(name="hsm_usuario")
	public String getHsmUsuario() {
		return hsmUsuario;
	}

	@Column(name="hsm_senha")
	public String getHsmSenha() {
		return hsmSenha;
	}

	@Column(name="hsm_keystore")
	public String getHsmKeystore() {
		return hsmKeystore;
	}

	@Column(name="hsm_objeto_private_key")
	public String getHsmObjetoPrivateKey() {
		return hsmObjetoPrivateKey;
	}

	@Column(name="hsm_objeto_certificate")
	public String getHsmObjetoCertificate() {
		return hsmObjetoCertificate;
	}

	/**
	 * Also the persisted column. Since BooleanUtils.isTrue turns null into false, an entity loaded
	 * with a null flag writes false back on its next flush.
	 */
	@Column(name="usar_logo_empresa")
	public Boolean isUsarLogoEmpresa() {
		return BooleanUtils.isTrue(usarLogoEmpresa);
	}

	@Transient
	public boolean isUsarLogoEmpresaPrimitivo() {
		return BooleanUtils.isTrue(usarLogoEmpresa);
	}

	/**
	 * Writes the logo bytes to a temp .jpg the first time it is asked for and returns that same
	 * File afterwards. The flag check comes before the cache check, so turning usarLogoEmpresa off
	 * makes even an already cached logo unavailable.
	 */
	@Transient
	protected File getFileLogo() throws NaoExisteLogoException {
		if (! isUsarLogoEmpresa()) throw new NaoExisteLogoException("Nao existe logo cadastrado para a empresa.");
		if (fileLogo == null)  {
			try {
				// A missing association is replaced by an empty EArquivo so the next line can read
				// bytes without a null check. The association then stays pointing at that new
				// object, which is what a later flush of this entity will see.
				if (getBytesLogo() == null) setBytesLogo(new EArquivo());
				byte[] bytes = getBytesLogo().getArquivo();
				// Null and zero-length content are both treated as "no logo", and fileLogo stays
				// null, so the next call tries again.
				if (bytes == null || bytes.length == 0) throw new NaoExisteLogoException("Nao existe logo cadastrado para a empresa.");
				String cnpj;
				// Prefers the CNPJ base string. Only when that is null does it fall back to the
				// CNPJ base object's getCpfCnpj, so getEmpresa() must be non-null here.
				if ((cnpj=getEmpresa().getCnpjBaseString()) == null) cnpj = getEmpresa().getCnpjBase().getCpfCnpj();
				// The file name starts with the CNPJ followed by "-" and ends in .jpg;
				// Arquivo.createTempFile fills in the rest.
				fileLogo = Arquivo.createTempFile(cnpj+"-", ".jpg");
				Arquivo.salvarArquivoBinario(fileLogo, bytes);
				// The file is written before it is tracked, so a failed write leaves fileLogo set
				// to a File that was never registered with Arquivo.trackFile.
				Arquivo.trackFile(fileLogo, fileLogo);
			} catch (IOException e) {
				// I/O failures become unchecked RuntimeExceptions, while the NaoExiste* exceptions
				// thrown inside the try reach the caller as they are.
				throw new RuntimeException(e);
			}
		}
		return fileLogo;
	}

	/**
	 * Writes the DANFE layout bytes to a temp .jasper file and caches the File. Unlike the logo
	 * methods, no flag is checked; only empty content raises NaoExisteDameException.
	 */
	@Transient
	public File getFileDanfe() throws NaoExisteDameException {
		if (fileDanfe == null)  {
			try {
				if (getBytesDanfe() == null) setBytesDanfe(new EArquivo());
				byte[] bytes = getBytesDanfe().getArquivo();
				if (bytes == null || bytes.length == 0) throw new NaoExisteDameException("Nao existe danfe cadastrado para a empresa "+getEmpresa().getCnpjBaseString());
				String cnpj;
				// Here the fallback uses getNoMask instead of getCpfCnpj, unlike the logo methods,
				// so the two kinds of file name can show the CNPJ differently.
				if ((cnpj=getEmpresa().getCnpjBaseString()) == null) cnpj = getEmpresa().getCnpjBase().getNoMask();
				// Name pattern: "danfe-", then the CNPJ, then "-", then the suffix from
				// createTempFile, ending in .jasper.
				fileDanfe = Arquivo.createTempFile("danfe-"+cnpj+"-", ".jasper");
				Arquivo.salvarArquivoBinario(fileDanfe, bytes);
				Arquivo.trackFile(fileDanfe, fileDanfe);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return fileDanfe;
	}

	/**
	 * Same lazy temp-file pattern for the sub-layout, raising NaoExisteSubDameException when there
	 * are no bytes.
	 */
	@Transient
	public File getFileSubDanfe() throws NaoExisteSubDameException {
		if (fileSubDanfe == null)  {
			try {
				if (getBytesSubDanfe() == null) setBytesSubDanfe(new EArquivo());
				byte[] bytes = getBytesSubDanfe().getArquivo();
				if (bytes == null || bytes.length == 0) throw new NaoExisteSubDameException("Nao existe subdanfe cadastrado para a empresa "+getEmpresa().getCnpjBaseString());
                // There is no fallback here: if getCnpjBaseString returns null, string
                // concatenation puts the literal text "null" into the prefix, giving
                // "subdanfe-null-".
                String cnpj = getEmpresa().getCnpjBaseString();
				fileSubDanfe = Arquivo.createTempFile("subdanfe-"+cnpj+"-", ".jasper");
				Arquivo.salvarArquivoBinario(fileSubDanfe, bytes);
				Arquivo.trackFile(fileSubDanfe, fileSubDanfe);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return fileSubDanfe;
	}

	/**
	 * DACTE logo variant of getFileLogo, gated by usarLogoDacteEmpresa and cached in
	 * fileLogoDacte.
	 */
	@Transient
	protected File getFileLogoDacte() throws NaoExisteLogoException {
		if (! isUsarLogoDacteEmpresa()) throw new NaoExisteLogoException("Nao existe logo-dacte cadastrado para a empresa.");
		if (fileLogoDacte == null)  {
			try {
				if (getBytesLogoDacte() == null) setBytesLogoDacte(new EArquivo());
				byte[] bytes = getBytesLogoDacte().getArquivo();
				if (bytes == null || bytes.length == 0) throw new NaoExisteLogoException("Nao existe logo-dacte cadastrado para a empresa.");
				String cnpj;
				if ((cnpj=getEmpresa().getCnpjBaseString()) == null) cnpj = getEmpresa().getCnpjBase().getCpfCnpj();
				// The prefix is the CNPJ followed directly by "-dacte", with no trailing dash,
				// which tells it apart from the DANFE logo file.
				fileLogoDacte = Arquivo.createTempFile(cnpj+"-dacte", ".jpg");
				Arquivo.salvarArquivoBinario(fileLogoDacte, bytes);
				Arquivo.trackFile(fileLogoDacte, fileLogoDacte);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return fileLogoDacte;
	}

	/**
	 * DACTE layout as a temp .jasper file; same steps and exceptions as getFileDanfe, with the
	 * "dacte-" prefix.
	 */
	@Transient
	public File getFileDacte() throws NaoExisteDameException {
		if (fileDacte == null)  {
			try {
				if (getBytesDacte() == null) setBytesDacte(new EArquivo());
				byte[] bytes = getBytesDacte().getArquivo();
				if (bytes == null || bytes.length == 0) throw new NaoExisteDameException("Nao existe dacte cadastrado para a empresa "+getEmpresa().getCnpjBaseString());
				String cnpj;
				if ((cnpj=getEmpresa().getCnpjBaseString()) == null) cnpj = getEmpresa().getCnpjBase().getNoMask();
				fileDacte = Arquivo.createTempFile("dacte-"+cnpj+"-", ".jasper");
				Arquivo.salvarArquivoBinario(fileDacte, bytes);
				Arquivo.trackFile(fileDacte, fileDacte);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return fileDacte;
	}

	/**
	 * DACTE sub-layout. As with the other Sub methods, the CNPJ has no fallback when the base
	 * string is null.
	 */
	@Transient
	public File getFileSubDacte() throws NaoExisteSubDameException {
		if (fileSubDacte == null)  {
			try {
				if (getBytesSubDacte() == null) setBytesSubDacte(new EArquivo());
				byte[] bytes = getBytesSubDacte().getArquivo();
				if (bytes == null || bytes.length == 0) throw new NaoExisteSubDameException("Nao existe subdacte cadastrado para a empresa "+getEmpresa().getCnpjBaseString());
                String cnpj = getEmpresa().getCnpjBaseString();
				fileSubDacte = Arquivo.createTempFile("subdacte-"+cnpj+"-", ".jasper");
				Arquivo.salvarArquivoBinario(fileSubDacte, bytes);
				Arquivo.trackFile(fileSubDacte, fileSubDacte);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return fileSubDacte;
	}

	/**
	 * DAMDFE logo variant, gated by usarLogoDamdfeEmpresa. The prefix is the CNPJ followed by
	 * "-damdfe".
	 */
	@Transient
	protected File getFileLogoDamdfe() throws NaoExisteLogoException {
		if (! isUsarLogoDamdfeEmpresa()) throw new NaoExisteLogoException("Nao existe logo-damdfe cadastrado para a empresa.");
		if (fileLogoDamdfe == null)  {
			try {
				if (getBytesLogoDamdfe() == null) setBytesLogoDamdfe(new EArquivo());
				byte[] bytes = getBytesLogoDamdfe().getArquivo();
				if (bytes == null || bytes.length == 0) throw new NaoExisteLogoException("Nao existe logo-damdfe cadastrado para a empresa.");
				String cnpj;
				if ((cnpj=getEmpresa().getCnpjBaseString()) == null) cnpj = getEmpresa().getCnpjBase().getCpfCnpj();
				fileLogoDamdfe = Arquivo.createTempFile(cnpj+"-damdfe", ".jpg");
				Arquivo.salvarArquivoBinario(fileLogoDamdfe, bytes);
				Arquivo.trackFile(fileLogoDamdfe, fileLogoDamdfe);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return fileLogoDamdfe;
	}

	/**
	 * DAMDFE layout as a temp .jasper file with the "damdfe-" prefix, built the same way as
	 * getFileDanfe.
	 */
	@Transient
	public File getFileDamdfe() throws NaoExisteDameException {
		if (fileDamdfe == null)  {
			try {
				if (getBytesDamdfe() == null) setBytesDamdfe(new EArquivo());
				byte[] bytes = getBytesDamdfe().getArquivo();
				if (bytes == null || bytes.length == 0) throw new NaoExisteDameException("Nao existe damdfe cadastrado para a empresa "+getEmpresa().getCnpjBaseString());
				String cnpj;
				if ((cnpj=getEmpresa().getCnpjBaseString()) == null) cnpj = getEmpresa().getCnpjBase().getNoMask();
				fileDamdfe = Arquivo.createTempFile("damdfe-"+cnpj+"-", ".jasper");
				Arquivo.salvarArquivoBinario(fileDamdfe, bytes);
				Arquivo.trackFile(fileDamdfe, fileDamdfe);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return fileDamdfe;
	}

	/**
	 * DAMDFE sub-layout, named with the "subdamdfe-" prefix and no CNPJ fallback.
	 */
	@Transient
	public File getFileSubDamdfe() throws NaoExisteSubDameException {
		if (fileSubDamdfe == null)  {
			try {
				if (getBytesSubDamdfe() == null) setBytesSubDamdfe(new EArquivo());
				byte[] bytes = getBytesSubDamdfe().getArquivo();
				if (bytes == null || bytes.length == 0) throw new NaoExisteSubDameException("Nao existe subdamdfe cadastrado para a empresa "+getEmpresa().getCnpjBaseString());
                String cnpj = getEmpresa().getCnpjBaseString();
				fileSubDamdfe = Arquivo.createTempFile("subdamdfe-"+cnpj+"-", ".jasper");
				Arquivo.salvarArquivoBinario(fileSubDamdfe, bytes);
				Arquivo.trackFile(fileSubDamdfe, fileSubDamdfe);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return fileSubDamdfe;
	}

	public void setUsarLogoEmpresa(Boolean usarLogoEmpresa) {
		this.usarLogoEmpresa = usarLogoEmpresa;
	}

	/**
	 * Primitive counterpart of setUsarLogoEmpresa. Autoboxing means it can never store null.
	 */
	public void setUsarLogoEmpresaPrimitivo(boolean usarLogoEmpresa) {
		this.usarLogoEmpresa = usarLogoEmpresa;
	}

	@Deprecated
	public void setPathCertificado(String pathCertificado) {
		// Normalizes Windows separators, so "C:\certs\a.pfx" is stored as "C:/certs/a.pfx"; null
		// stays null.
		this.pathCertificado = (pathCertificado != null) ? pathCertificado.replace("\\", "/") : null;
	}

	public void setHsmFornecedor(String hsmFornecedor) {
		this.hsmFornecedor = hsmFornecedor;
	}

	public void setHsmHost(String hsmHost) {
		this.hsmHost = hsmHost;
	}

	public void setHsmPorta(Integer hsmPorta) {
		this.hsmPorta = hsmPorta;
	}

	public void setHsmUsuario(String hsmUsuario) {
		this.hsmUsuario = hsmUsuario;
	}

	public void setHsmSenha(String hsmSenha) {
		this.hsmSenha = hsmSenha;
	}

	public void setHsmKeystore(String hsmKeystore) {
		this.hsmKeystore = hsmKeystore;
	}

	public void setHsmObjetoPrivateKey(String hsmObjetoPrivateKey) {
		this.hsmObjetoPrivateKey = hsmObjetoPrivateKey;
	}

	public void setHsmObjetoCertificate(String hsmObjetoCertificate) {
		this.hsmObjetoCertificate = hsmObjetoCertificate;
	}

	public void setLerEmail(Boolean lerEmail) {
		this.lerEmail = lerEmail;
	}

	public void setServidor(String servidor) {
		this.servidor = servidor;
	}

	public void setPorta(Integer porta) {
		this.porta = porta;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public void setEmpresa(EEmpresa empresa) {
		this.empresa = empresa;
	}

	public void setTipoCertificado(TipoCertificado tipoCertificado) {
		this.tipoCertificado = tipoCertificado;
	}
	
	/**
	 * Called by JPA when loading the tipo_certificado column. Whatever fromKeystore returns for
	 * the text, including for null, becomes tipoCertificado.
	 */
	public void setTipoCertificadoString(String tipoCertificado) {
		this.setTipoCertificado(TipoCertificado.fromKeystore(tipoCertificado));
	}

	public void setSlot(Integer slot) {
		this.slot = slot;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public void setSenhaProtecao(String senhaProtecao) {
		this.senhaProtecao = senhaProtecao;
	}

	public void setBytesLogo(EArquivo bytesLogo) {
		// Clears the cached logo file so the next getFileLogo writes the new bytes out again. The
		// other setBytes* methods leave their File caches untouched.
		fileLogo = null;
		this.bytesLogo = bytesLogo;
	}

	public void setBytesDanfe(EArquivo bytesDanfe) {
		// Clearing the field first has no effect on the end state, since the next line assigns the
		// argument; the File cache fileDanfe is kept as it was.
		this.bytesDanfe = null;
		this.bytesDanfe = bytesDanfe;
	}
	
	public void setBytesSubDanfe(EArquivo bytesSubDanfe) {
		this.bytesSubDanfe = null;
		this.bytesSubDanfe = bytesSubDanfe;
	}

	/**
	 * Setting a File cache directly makes the matching getFile* method return it without reading
	 * any bytes; passing null forces the file to be rebuilt on the next call.
	 */
	public void setFileLogo(File fileLogo) {
		this.fileLogo = fileLogo;
	}

	public void setFileDanfe(File fileDanfe) {
		this.fileDanfe = fileDanfe;
	}

	public void setFileSubDanfe(File fileSubDanfe) {
		this.fileSubDanfe = fileSubDanfe;
	}
	
	public void setBytesLogoDacte(EArquivo bytesLogoDacte) {
		this.bytesLogoDacte = bytesLogoDacte;
	}

	public void setBytesLogoDamdfe(EArquivo bytesLogoDamdfe) {
		this.bytesLogoDamdfe = bytesLogoDamdfe;
	}

	public void setBytesDacte(EArquivo bytesDacte) {
		this.bytesDacte = bytesDacte;
	}

	public void setBytesDamdfe(EArquivo bytesDamdfe) {
		this.bytesDamdfe = bytesDamdfe;
	}

	public void setBytesSubDacte(EArquivo bytesSubDacte) {
		this.bytesSubDacte = bytesSubDacte;
	}

	public void setBytesSubDamdfe(EArquivo bytesSubDamdfe) {
		this.bytesSubDamdfe = bytesSubDamdfe;
	}

	public void setBytesCertificadoA1(EArquivo bytesCertificadoA1) {
		this.bytesCertificadoA1 = bytesCertificadoA1;
	}

	@Column(name="usar_ssl")
	public Boolean getUsarSsl() {
		return usarSsl;
	}

	public void setUsarSsl(Boolean usarSsl) {
		this.usarSsl = usarSsl;
	}

	@Column(name="rem_especifico")
	public Boolean getRemetenteEspecifico() {
		return remetenteEspecifico;
	}
	
	@Column(name="smtp_serv")
	public String getServidorSmtp() {
		return servidorSmtp;
	}
	
	@Column(name="smtp_porta")
	public Integer getPortaSmtp() {
		return portaSmtp;
	}
	
	@Column(name="smtp_usuario")
	public String getUsuarioSmtp() {
		return usuarioSmtp;
	}
	
	@Column(name="smtp_senha")
	public String getSenhaSmtp() {
		return senhaSmtp;
	}
	
	@Column(name="smtp_remetente")
	public String getRemetenteSmtp() {
		return remetenteSmtp;
	}

	/**
	 * Defaults to SecurityType.NONE when unset. Because this getter is the persisted property, a
	 * null field is written as "NONE" on the next flush.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "smtp_tls_ssl_starttls")
	public SecurityType getTlsSslStarttlsSmtp() {
		return (tlsSslStarttlsSmtp == null) ? SecurityType.NONE : tlsSslStarttlsSmtp;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "email_type")
	public EmailType getEmailType() {
		return emailType;
	}

	public void setEmailType(EmailType emailType) {
		this.emailType = emailType;
	}

	public void setRemetenteEspecifico(Boolean remetenteEspecifico) {
		this.remetenteEspecifico = remetenteEspecifico;
	}

	public void setServidorSmtp(String servidorSmtp) {
		this.servidorSmtp = servidorSmtp;
	}

	public void setPortaSmtp(Integer portaSmtp) {
		this.portaSmtp = portaSmtp;
	}

	public void setUsuarioSmtp(String usuarioSmtp) {
		this.usuarioSmtp = usuarioSmtp;
	}

	public void setSenhaSmtp(String senhaSmtp) {
		this.senhaSmtp = senhaSmtp;
	}

	public void setRemetenteSmtp(String remetenteSmtp) {
		this.remetenteSmtp = remetenteSmtp;
	}

	public void setTlsSslStarttlsSmtp(SecurityType tlsSslSmtp) {
		this.tlsSslStarttlsSmtp = tlsSslSmtp;
	}

	/**
	 * Persisted column that maps null to false, like isUsarLogoEmpresa; it is also the gate
	 * checked by getFileLogoDacte.
	 */
	@Column(name = "usar_logo_dacte_empresa")
	public Boolean isUsarLogoDacteEmpresa() {
		return BooleanUtils.isTrue(usarLogoDacteEmpresa);
	}

	/**
	 * Same null-to-false behaviour for the DAMDFE logo flag, which getFileLogoDamdfe checks.
	 */
	@Column(name = "usar_logo_damdfe_empresa")
	public Boolean isUsarLogoDamdfeEmpresa() {
		return BooleanUtils.isTrue(usarLogoDamdfeEmpresa);
	}

	@Transient
	public boolean isUsarLogoDamdfeEmpresaPrimitivo() {
		return BooleanUtils.isTrue(usarLogoDamdfeEmpresa);
	}

	@Transient
	public boolean isUsarLogoDacteEmpresaPrimitivo() {
		return BooleanUtils.isTrue(usarLogoDacteEmpresa);
	}

	/**
	 * Same null-to-false behaviour for the DANFCE logo flag, which getFileLogoDanfce checks.
	 */
	@Column(name = "usar_logo_danfce_empresa")
	public Boolean isUsarLogoDanfceEmpresa() {
		return BooleanUtils.isTrue(usarLogoDanfceEmpresa);
	}

	@Transient
	public boolean isUsarLogoDanfceEmpresaPrimitivo() {
		return BooleanUtils.isTrue(usarLogoDanfceEmpresa);
	}

	public void setUsarLogoDanfceEmpresa(Boolean usarLogoDanfceEmpresa) {
		this.usarLogoDanfceEmpresa = usarLogoDanfceEmpresa;
	}

	public void setUsarLogoDanfceEmpresaPrimitivo(boolean usarLogoDanfceEmpresa) {
		this.usarLogoDanfceEmpresa = usarLogoDanfceEmpresa;
	}
	
	public void setUsarLogoDacteEmpresa(Boolean usarLogoDacteEmpresa) {
		this.usarLogoDacteEmpresa = usarLogoDacteEmpresa;
	}

	public void setUsarLogoDacteEmpresaPrimitivo(boolean usarLogoDacteEmpresa) {
		this.usarLogoDacteEmpresa = usarLogoDacteEmpresa;
	}
	
	public void setUsarLogoDamdfeEmpresa(Boolean usarLogoDamdfeEmpresa) {
		this.usarLogoDamdfeEmpresa = usarLogoDamdfeEmpresa;
	}

	public void setUsarLogoDamdfeEmpresaPrimitivo(boolean usarLogoDamdfeEmpresa) {
		this.usarLogoDamdfeEmpresa = usarLogoDamdfeEmpresa;
	}
	
	@Column(name = "template_email_envio")
	public String getTemplateEmailEnvio() {
		return templateEmailEnvio;
	}
	
	@Column(name = "template_email_canc")
	public String getTemplateEmailCanc() {
		return templateEmailCanc;
	}

	@Column(name = "assunto_email_envio")
	public String getAssuntoEmailEnvio() {
		return assuntoEmailEnvio;
	}

	@Column(name = "assunto_email_canc")
	public String getAssuntoEmailCanc() {
		return assuntoEmailCanc;
	}

	public void setTemplateEmailEnvio(String templateEmailEnvio) {
		this.templateEmailEnvio = templateEmailEnvio;
	}

	public void setTemplateEmailCanc(String templateEmailCanc) {
		this.templateEmailCanc = templateEmailCanc;
	}

	public void setAssuntoEmailEnvio(String assuntoEmailEnvio) {
		this.assuntoEmailEnvio = assuntoEmailEnvio;
	}

	public void setAssuntoEmailCanc(String assuntoEmailCanc) {
		this.assuntoEmailCanc = assuntoEmailCanc;
	}
	
	/**
	 * Builds a new instance carrying only the connection, certificate, HSM, SMTP and subject
	 * settings. It leaves out empresa, every EArquivo and File, the e-mail templates, the
	 * monitoring and partner fields, emailType and the client credentials.
	 */
	protected EParametrosEmpresa lightClone() {
		EParametrosEmpresa epar = new EParametrosEmpresa();
		epar.setId(getId());
		// Goes through setPathCertificado, so backslashes in the source path already come out as
		// forward slashes in the copy.
		epar.setPathCertificado(getPathCertificado());
		epar.setLerEmail(getLerEmail());
        epar.setServidor(getServidor());
        epar.setPorta(getPorta());
        epar.setUsuario(getUsuario());
        epar.setSenha(getSenha());
        // The TipoCertificado reference itself is shared with the copy, not rebuilt from its
        // keystore string.
        epar.setTipoCertificado(getTipoCertificado());
        epar.setSlot(getSlot());
        epar.setPin(getPin());
        epar.setSenhaProtecao(getSenhaProtecao());
        epar.setHsmFornecedor(getHsmFornecedor());
        epar.setHsmHost(getHsmHost());
        epar.setHsmPorta(getHsmPorta());
        epar.setHsmUsuario(getHsmUsuario());
        epar.setHsmSenha(getHsmSenha());
        epar.setHsmKeystore(getHsmKeystore());
        epar.setHsmObjetoPrivateKey(getHsmObjetoPrivateKey());
        epar.setHsmObjetoCertificate(getHsmObjetoCertificate());
        epar.setUsarSsl(getUsarSsl());
        epar.setRemetenteEspecifico(getRemetenteEspecifico());
        epar.setServidorSmtp(getServidorSmtp());
        epar.setPortaSmtp(getPortaSmtp());
        epar.setUsuarioSmtp(getUsuarioSmtp());
        epar.setSenhaSmtp(getSenhaSmtp());
        epar.setRemetenteSmtp(getRemetenteSmtp());
        // The getter maps null to NONE, so a source with no SMTP security set produces a copy
        // holding SecurityType.NONE rather than null.
        epar.setTlsSslStarttlsSmtp(getTlsSslStarttlsSmtp());
        epar.setAssuntoEmailEnvio(getAssuntoEmailEnvio());
        epar.setAssuntoEmailCanc(getAssuntoEmailCanc());
        epar.setUsarTls(getUsarTls());
		return epar;
	}

	/**
	 * The monitoring getters below override MonitorContaIMAPParametro and are persisted under the
	 * monit_* columns.
	 */
	@Override
	@Column(name="ativa_monitoramento")
	public Boolean getAtivaMonitoramento() {
		return ativaMonitoramento;
	}

	public void setAtivaMonitoramento(Boolean ativaMonitoramento) {
		this.ativaMonitoramento = ativaMonitoramento;
	}

	@Override
	@Column(name="monit_percentual_max")
	public Integer getMonitoramentoPercentualMaximo() {
		return monitoramentoPercentualMaximo;
	}

	public void setMonitoramentoPercentualMaximo(Integer monitoramentoPercentualMaximo) {
		this.monitoramentoPercentualMaximo = monitoramentoPercentualMaximo;
	}

	@Override
	@Column(name="monit_mail_notif")
	public String getMonitoramentoMailNotificacao() {
		return monitoramentoMailNotificacao;
	}

	public void setMonitoramentoMailNotificacao(String monitoramentoMailNotificacao) {
		this.monitoramentoMailNotificacao = monitoramentoMailNotificacao;
	}

	@Override
	@Column(name="monit_hora_execucao")
	public Integer getMonitoramentoHoraExec() {
		return monitoramentoHoraExec;
	}

	public void setMonitoramentoHoraExec(Integer monitoramentoHoraExec) {
		this.monitoramentoHoraExec = monitoramentoHoraExec;
	}

	@Override
	@Column(name="monit_dias_seg")
	public Integer getMonitoramentoDiasSeguranca() {
		return monitoramentoDiasSeguranca;
	}

	public void setMonitoramentoDiasSeguranca(Integer monitoramentoDiasSeguranca) {
		this.monitoramentoDiasSeguranca = monitoramentoDiasSeguranca;
	}
	
	/**
	 * The monitoring account reuses the inbound mail user, not a separate credential.
	 */
	@Override
	@Transient
	public String getMonitoramentoUsuario() {
		return getUsuario();
	}
	
	@Override
	@Transient
	public String getMonitoramentoSenha() {
		return getSenha();
	}
	
	/**
	 * Returns a fixed IMAP host, whatever the servidor field holds.
	 */
	@Override
	@Transient
	public String getMonitoramentoServidor() {
		return "imap.gmail.com";
	}
	
	@Override
	@Transient
	public Integer getMonitoramentoPort() {
		return 993;
	}
	
	@Override
	@Transient
	public Boolean getMonitoramentoUsaSSL() {
		return getUsarSsl();
	}

	public void setBytesLogoDanfce(EArquivo arquivo) {
		this.bytesLogoDanfce = arquivo;
	}
	
	@ManyToOne(fetch=FetchType.LAZY, cascade=CascadeType.ALL)
	@JoinColumn(name="arquivo_logo_danfce")
	public EArquivo getBytesLogoDanfce() {
		return bytesLogoDanfce;
	}

	/**
	 * As with setBytesDanfe, the field ends up holding the argument and fileDanfce keeps any file
	 * it already cached.
	 */
	public void setBytesDanfce(EArquivo bytesDanfce) {
		this.bytesDanfce = null;
		this.bytesDanfce = bytesDanfce;
	}
	
	public void setBytesSubDanfce(EArquivo bytesSubDanfce) {
		this.bytesSubDanfce = null;
		this.bytesSubDanfce = bytesSubDanfce;
	}

	@ManyToOne(fetch=FetchType.LAZY, cascade=CascadeType.ALL)
	@JoinColumn(name="arquivo_danfce")
	public EArquivo getBytesDanfce() {
		return bytesDanfce;
	}
	
	@ManyToOne(fetch=FetchType.LAZY, cascade=CascadeType.ALL)
	@JoinColumn(name="arquivo_subdanfce")
	public EArquivo getBytesSubDanfce() {
		return bytesSubDanfce;
	}

	@Transient
	public String getPastaOutros() {
		return pastaOutros;
	}

	public void setPastaOutros(String pastaOutros) {
		this.pastaOutros = pastaOutros;
	}

	/**
	 * DANFCE layout as a temp .jasper file with the "danfce-" prefix, falling back to getNoMask
	 * for the CNPJ.
	 */
	@Transient
	public File getFileDanfce() throws NaoExisteDameException {
		if (fileDanfce == null)  {
			try {
				if (getBytesDanfce() == null) setBytesDanfce(new EArquivo());
				byte[] bytes = getBytesDanfce().getArquivo();
				if (bytes == null || bytes.length == 0) throw new NaoExisteDameException("Nao existe danfce cadastrado para a empresa "+getEmpresa().getCnpjBaseString());
				String cnpj;
				if ((cnpj=getEmpresa().getCnpjBaseString()) == null) cnpj = getEmpresa().getCnpjBase().getNoMask();
				fileDanfce = Arquivo.createTempFile("danfce-"+cnpj+"-", ".jasper");
				Arquivo.salvarArquivoBinario(fileDanfce, bytes);
				Arquivo.trackFile(fileDanfce, fileDanfce);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return fileDanfce;
	}

	/**
	 * DANFCE sub-layout. It uses getCnpjBaseString with no fallback, so a null base string puts
	 * "null" in the name.
	 */
	@Transient
	public File getFileSubDanfce() throws NaoExisteSubDameException {
		if (fileSubDanfce == null)  {
			try {
				if (getBytesSubDanfce() == null) setBytesSubDanfce(new EArquivo());
				byte[] bytes = getBytesSubDanfce().getArquivo();
				if (bytes == null || bytes.length == 0) throw new NaoExisteSubDameException("Nao existe subdanfce cadastrado para a empresa "+getEmpresa().getCnpjBaseString());
                String cnpj = getEmpresa().getCnpjBaseString();
				fileSubDanfce = Arquivo.createTempFile("subdanfce-"+cnpj+"-", ".jasper");
				Arquivo.salvarArquivoBinario(fileSubDanfce, bytes);
				Arquivo.trackFile(fileSubDanfce, fileSubDanfce);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return fileSubDanfce;
	}

	/**
	 * DANFCE logo variant, gated by usarLogoDanfceEmpresa; the prefix is the CNPJ followed by
	 * "-danfce".
	 */
	@Transient
	protected File getFileLogoDanfce() throws NaoExisteLogoException {
		if (! isUsarLogoDanfceEmpresa() ) throw new NaoExisteLogoException("Nao existe logo-danfce cadastrado para a empresa.");
		if (fileLogoDanfce == null) {
			try {
				if (getBytesLogoDanfce() == null) setBytesLogoDanfce(new EArquivo());
				byte[] bytes = getBytesLogoDanfce().getArquivo();
				if (bytes == null || bytes.length == 0) throw new NaoExisteLogoException("Nao existe logo-danfce cadastrado para a empresa.");
				String cnpj;
				if ((cnpj=getEmpresa().getCnpjBaseString()) == null) cnpj = getEmpresa().getCnpjBase().getCpfCnpj();
				fileLogoDanfce = Arquivo.createTempFile(cnpj+"-danfce", ".jpg");
				Arquivo.salvarArquivoBinario(fileLogoDanfce, bytes);
				Arquivo.trackFile(fileLogoDanfce, fileLogoDanfce);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return fileLogoDanfce;
	}

	@Column(name="validade_certificado")
	public Date getValidadeCertificado() {
		return validadeCertificado;
	}

	public void setValidadeCertificado(Date validadeCertificado) {
		this.validadeCertificado = validadeCertificado;
	}

	/**
	 * SMTP TLS flag, kept separate from tlsSslStarttlsSmtp and copied by lightClone.
	 */
	@Column(name="usar_tls")
	public Boolean getUsarTls() {
		return usarTls;
	}

	public void setUsarTls(Boolean usarTls) {
		this.usarTls = usarTls;
	}

    /**
     * Persisted flag with no logic in this class; a null value is returned as null.
     */
    @Column(name = "webhook_retorno_nfe_ativo")
    public Boolean getWebhookRetornoNfeAtivo() {
        return webhookRetornoNfeAtivo;
    }

    public void setWebhookRetornoNfeAtivo(Boolean webhookRetornoNfeAtivo) {
        this.webhookRetornoNfeAtivo = webhookRetornoNfeAtivo;
    }

	@Column(name="client_id")
	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	@Column(name="client_secret")
	public String getClientSecret() {
		return clientSecret;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	@Column(name="client_tenant_id")
	public String getClientTenantId() {
		return clientTenantId;
	}

	public void setClientTenantId(String clientTenantId) {
		this.clientTenantId = clientTenantId;
	}

	@Column(name="usar_mfa")
	public Boolean getUsarMfa() {
		return usarMfa;
	}

	public void setUsarMfa(Boolean usarMfa) {
		this.usarMfa = usarMfa;
	}

	@Column(name="client_token")
	public String getClientToken() {
		return clientToken;
	}

	public void setClientToken(String clientToken) {
		this.clientToken = clientToken;
	}

	/**
	 * Stored and returned as given. Nothing here compares it with the current time or clears
	 * clientToken when it expires.
	 */
	@Column(name="client_token_expiration")
	public Long getClientTokenExpiration() {
		return clientTokenExpiration;
	}

	public void setClientTokenExpiration(Long clientTokenExpiration) {
		this.clientTokenExpiration = clientTokenExpiration;
	}
	
}
