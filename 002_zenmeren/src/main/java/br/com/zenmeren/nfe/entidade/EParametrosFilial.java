/*
 * Holds the per-branch parameters stored in parametros_filial: which custom logos and Jasper
 * templates a branch uses for each document kind, its activation key, and the emission type for
 * NFe, CTe, NFCe and MDFe. Logo and template bytes live in lazily loaded EArquivo associations.
 * The getFile* accessors write those bytes once to a temporary file, register it through
 * Arquivo.trackFile, and cache the File in an unmapped field for later calls. When a logo flag is
 * off, the logo getters fall back to the company parameters reached through
 * getFilial().getEEmpresa().getParametros(). Emission types are TIPO_EMISSAO values in memory,
 * default to SEFAZ_NORMAL, and are persisted as integers through the *Int getter and setter pairs.
 */
package br.com.zenmeren.nfe.entidade;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.geradorchaveativacao.ChaveAtivacao;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.utils.core.domain.base.TransferObject;

/**
 * Uses property access: the JPA annotations sit on the getters, so Hibernate reads and writes
 * state through them and the plain fields carry no mapping of their own. As a result, the
 * normalizing getters for the logo flags and emission types decide what is stored. Instances are
 * kept in the second-level cache with READ_WRITE concurrency.
 */
@Entity
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
@Table(name="parametros_filial")
public class EParametrosFilial extends TransferObject<Long>  implements Comparable<EParametrosFilial>{

	private static final long serialVersionUID = -2515743762709303648L;
    /**
     * Used only by the default branches of setTipoEmissao and getTipoEmissao, at debug level.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(EParametrosFilial.class);
    
    /**
     * Logo flags, one per document kind. The field may hold null, but each mapped getter turns
     * null into false through BooleanUtils.isTrue, so a null flag is persisted as false.
     */
    private Boolean usarLogoPersonalizado;
	private String  linhaLogo1;
	private String  linhaLogo2;
	private String  linhaLogo3;
	private String  linhaLogo4;
	private Boolean usarLogoDactePersonalizado;
    /**
     * Stored binaries per document kind: a logo, a main Jasper template and a sub-report template.
     * Each is a lazy many-to-one to EArquivo with cascade ALL, so persist and merge of this entity
     * also apply to any EArquivo assigned here.
     */
    private EArquivo bytesLogoPersonalizado;
    private EArquivo bytesDanfePersonalizado;
    private EArquivo bytesSubDanfePersonalizado;
    
    private Boolean usarLogoDanfcePersonalizado;
    private EArquivo bytesLogoDanfcePersonalizado;
    private EArquivo bytesDanfcePersonalizado;
    private EArquivo bytesSubDanfcePersonalizado;
    
    private Boolean usarLogoDamdfePersonalizado;
    private EArquivo bytesLogoDamdfePersonalizado;
    private EArquivo bytesDamdfePersonalizado;
    private EArquivo bytesSubDamdfePersonalizado;
    private EArquivo bytesLogoDactePersonalizado;
    private EArquivo bytesDactePersonalizado;
    private EArquivo bytesSubDactePersonalizado;
	
    /**
     * Back the nome_logo_filial and nome_logo_dacte_filial columns. Nothing in this class reads
     * them beyond their own accessors.
     */
    private String	 nomeLogoFilial_;
    private String	 nomeLogoDacteFilial_;
    private EFilial filial;
    /**
     * Encrypted activation key, stored in a column of up to 1000 characters.
     * getDataLimiteChaveAtivacao decodes it again on every call and does not cache the result.
     */
    private String  chaveAtivacao;
    /**
     * Caches of the temp files built by the getFile* methods. They are not mapped, so they are
     * null after each load and each instance builds its own files. The setters let a caller
     * replace a cached file; setting one to null makes the next getter call rebuild it.
     */
    private File    fileLogo;
    private File    fileDanfe;
    private File    fileSubDanfe;
    
    private File    fileLogoDanfce;
    private File    fileDanfce;
    private File    fileSubDanfce;
    
    private File    fileLogoDamdfe;
    private File    fileDamdfe;
    private File    fileSubDamdfe;
    private File    fileLogoDacte;
    private File    fileDacte;
    private File    fileSubDacte;

    /**
     * Emission types kept in memory. They are persisted only through the integer getters, which
     * first replace null with SEFAZ_NORMAL.
     */
    private TIPO_EMISSAO tipoEmissaoNFe;
    private TIPO_EMISSAO tipoEmissaoCTe;
    private TIPO_EMISSAO tipoEmissaoNFCe;
    private TIPO_EMISSAO tipoEmissaoMDFe;

    public EParametrosFilial() {
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator="seq_parametro_filial")
    @SequenceGenerator(name="seq_parametro_filial", allocationSize=1, sequenceName="seq_parametros_filial")
    @Column(name="id_parametros_filial")
    public Long getId() {
        // The value comes from the seq_parametros_filial sequence, one number per insert because
        // allocationSize is 1. The cast converts the inherited id field to Long.
        return (Long) id;
    }

    @Column(name="usar_logo_danfe")
	public Boolean getUsarLogoPersonalizado() {
		// Returns false for a null field. Because this getter feeds the usar_logo_danfe column, a
		// null flag is written as false. getFileLogo branches on this value.
		return BooleanUtils.isTrue(usarLogoPersonalizado);
	}

	@Transient
	public boolean isUsarLogoPersonalizadoPrimitivo() {
		// Same value as getUsarLogoPersonalizado, but as an unmapped primitive for callers that
		// need a plain boolean.
		return BooleanUtils.isTrue(usarLogoPersonalizado);
	}

    @Column(name="linha_logo1")
	public String getLinhaLogo1() {
		return linhaLogo1;
	}

    @Column(name="linha_logo2")
	public String getLinhaLogo2() {
		return linhaLogo2;
	}

    @Column(name="linha_logo3")
	public String getLinhaLogo3() {
		return linhaLogo3;
	}

    @Column(name="linha_logo4")
	public String getLinhaLogo4() {
		return linhaLogo4;
	}

    @Column(name="usar_logo_dacte")
    public Boolean getUsarLogoDactePersonalizado() {
        return BooleanUtils.isTrue(usarLogoDactePersonalizado);
    }

    @Transient
    public boolean isUsarLogoDactePersonalizadoPrimitivo() {
        return BooleanUtils.isTrue(usarLogoDactePersonalizado);
    }

    /**
     * Referencia ao arquivo que armazena o logoTipo desta filial pode ser nulo caso a filial nao possua um logo Tipo personalizado
     * para seu Dacte. Neste caso a filial ira usar o LogoTipo cadastrado nos parametros da Empresa correspondente.
     */
    @ManyToOne(fetch=FetchType.LAZY,cascade=CascadeType.ALL)
    @JoinColumn(name="arquivo_logo_dacte" )
    @ForeignKey(name="fk7bd63330c2e0df13")
	public EArquivo getBytesLogoDactePersonalizado() {
		return bytesLogoDactePersonalizado;
	}

	/**
	 * DACTE - Jasper
	 */
    @ManyToOne(fetch=FetchType.LAZY,cascade=CascadeType.ALL)
    @JoinColumn(name="arquivo_dacte" )
    @ForeignKey(name="fk7bd633305fbe2e9f")
	public EArquivo getBytesDactePersonalizado() {
		return bytesDactePersonalizado;
	}

	/**
	 * SubDACTE - Jasper
	 */
    @ManyToOne(fetch=FetchType.LAZY,cascade=CascadeType.ALL)
    @JoinColumn(name="arquivo_subdacte" )
    @ForeignKey(name="fk7bd63330f296dac3")
	public EArquivo getBytesSubDactePersonalizado() {
		return bytesSubDactePersonalizado;
	}

    /**
	 * Devolve o arquivo do logo. Se a filial usa logo personalizado, o arquivo temporario
	 * é criado com base no conteudo armazenado em bytesLogoPersonalizado; caso contrario
	 * é usado o logo dos parametros da Empresa.
	 * @throws NaoExisteLogoException quando o logo personalizado nao possui conteudo.
	 */
	@Transient
    public File getFileLogo() throws NaoExisteLogoException {
		// Builds the file only on the first call, or after setFileLogo(null). A cached File is
		// returned as-is without checking it still exists; getFileDanfe, by contrast, also
		// rebuilds when its file is unreadable.
		if (fileLogo == null) {
			try {
				String msg = "Nao existe logo cadastrado para a empresa nem para a filial.";
				// Custom logo path: the branch's own bytes are required. The company fallback is
				// not tried when those bytes are missing.
				if (getUsarLogoPersonalizado()) {
					if (getBytesLogoPersonalizado() == null) {
						// A missing association is replaced by an empty EArquivo, so the check
						// below sees null bytes and throws NaoExisteLogoException rather than a
						// NullPointerException. The empty EArquivo stays set on this entity
						// afterwards.
						this.setBytesLogoPersonalizado(new EArquivo());
					}
					byte[] bytes = getBytesLogoPersonalizado().getArquivo();
					if (bytes == null || bytes.length == 0) {
						throw new NaoExisteLogoException(msg);
					}
	
					String cnpj;
					// Prefix source: the branch's CNPJ string, or the value from its CNPJ object
					// when that string is null. For a CNPJ of 111, the temp name starts with 111-
					// and ends in .jpg.
					if ((cnpj = getFilial().getCnpjString()) == null) {
						cnpj = getFilial().getCnpj().getCpfCnpj();
					}
					// Cria arquivo do logo caso nao exista ainda.
					fileLogo = Arquivo.createTempFile(cnpj+"-", ".jpg");
					Arquivo.salvarArquivoBinario(fileLogo, bytes);
					Arquivo.trackFile(fileLogo, fileLogo);
				}
				else {
					// Flag off: the result is the company's logo file, cached here. Later changes
					// to the company logo are not seen by this instance until setFileLogo(null) is
					// called.
					fileLogo = getFilial().getEEmpresa().getParametros().getFileLogo();
				}
			}
			catch (IOException e) {
				// IO failures while creating or writing the temp file are rethrown unchecked, so
				// callers only have to handle the declared domain exception.
				throw new RuntimeException(e);
			}
		}

		return fileLogo;
    }
    
	@Transient
    public File getFileDanfe() throws NaoExisteDameException {
		// Rebuilds when no file is cached or the cached file can no longer be read, for example
		// after the temp directory was cleaned. There is no flag here: the branch's own template
		// is always required.
		if (fileDanfe == null || !fileDanfe.canRead()) {
			try {
				if (getBytesDanfePersonalizado() == null) {
					this.setBytesDanfePersonalizado(new EArquivo());
				}
				byte[] bytes = getBytesDanfePersonalizado().getArquivo();
				if (bytes == null || bytes.length == 0) {
					// With no template bytes, the exception message includes the branch CNPJ, so
					// getFilial must be set even on this failure path.
					throw new NaoExisteDameException("Nao existe DANFE cadastrado para a filial "+getFilial().getCnpjString());
				}

				// Name pattern is danfe-<cnpj>-...jasper; for a CNPJ of 111 the prefix is
				// danfe-111-.
				String cnpj = getFilial().getCnpjString();
				// Cria arquivo do jasper caso nao exista ainda.
				fileDanfe = Arquivo.createTempFile("danfe-"+cnpj+"-", ".jasper");
				Arquivo.salvarArquivoBinario(fileDanfe, bytes);
				Arquivo.trackFile(fileDanfe, fileDanfe);
			}
			catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
        return fileDanfe;
    }
    
	@Transient
    public File getFileSubDanfe() throws NaoExisteSubDameException {
		// Rebuilds only when nothing is cached. Unlike getFileDanfe, a cached sub-report file is
		// not checked for readability.
		if (fileSubDanfe == null) {
			try {
				if (getBytesSubDanfePersonalizado() == null) {
					this.setBytesSubDanfePersonalizado(new EArquivo());
				}
				byte[] bytes = getBytesSubDanfePersonalizado().getArquivo();
				if (bytes == null || bytes.length == 0) {
					throw new NaoExisteSubDameException("Nao existe subdanfe cadastrado para a filial.");
				}

				String cnpj = getFilial().getCnpjString();
				// Cria arquivo do jasper caso nao exista ainda.
				fileSubDanfe = Arquivo.createTempFile("subdanfe-"+cnpj+"-", ".jasper");
				Arquivo.salvarArquivoBinario(fileSubDanfe, bytes);
				Arquivo.trackFile(fileSubDanfe, fileSubDanfe);
			}
			catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
        return fileSubDanfe;
    }

	@Transient
    public File getFileLogoDacte() throws NaoExisteLogoException {
        // Same flow as getFileLogo for the DACTE logo, driven by usar_logo_dacte and
        // bytesLogoDactePersonalizado. The prefix has no trailing dash, so a CNPJ of 111 gives
        // 111-dacte.
        if (fileLogoDacte == null) {
            try {
                String msg = "Nao existe logo cadastrado para a empresa nem para a filial.";
                if (getUsarLogoDactePersonalizado()) {
                    if (getBytesLogoDactePersonalizado() == null) {
                        this.setBytesLogoDactePersonalizado(new EArquivo());
                    }
                    byte[] bytes = getBytesLogoDactePersonalizado().getArquivo();
                    if (bytes == null || bytes.length == 0) {
                        throw new NaoExisteLogoException(msg);
                    }

                    String cnpj;
                    if ((cnpj = getFilial().getCnpjString()) == null) {
                        cnpj = getFilial().getCnpj().getCpfCnpj();
                    }
                    // Cria arquivo do logo caso nao exista ainda.
                    fileLogoDacte = Arquivo.createTempFile(cnpj+"-dacte", ".jpg");
                    Arquivo.salvarArquivoBinario(fileLogoDacte, bytes);
                    Arquivo.trackFile(fileLogoDacte, fileLogoDacte);
                }
                else {
                    // Falls back to the company's DACTE logo rather than its general logo.
                    fileLogoDacte = getFilial().getEEmpresa().getParametros().getFileLogoDacte();
                }
            }
            catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        return fileLogoDacte;
    }

	@Transient
    public File getFileDacte() throws NaoExisteDameException {
        // Mirrors getFileDanfe for the DACTE template, including the readability check, with the
        // dacte- prefix.
        if (fileDacte == null || !fileDacte.canRead()) {
            try {
                if (getBytesDactePersonalizado() == null) {
                    this.setBytesDactePersonalizado(new EArquivo());
                }
                byte[] bytes = getBytesDactePersonalizado().getArquivo();
                if (bytes == null || bytes.length == 0) {
                    throw new NaoExisteDameException("Nao existe DACTE cadastrado para a filial "+getFilial().getCnpjString());
                }

                String cnpj = getFilial().getCnpjString();
                // Cria arquivo do jasper caso nao exista ainda.
                fileDacte = Arquivo.createTempFile("dacte-"+cnpj+"-", ".jasper");
                Arquivo.salvarArquivoBinario(fileDacte, bytes);
                Arquivo.trackFile(fileDacte, fileDacte);
            }
            catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return fileDacte;
    }

	@Transient
    public File getFileSubDacte() throws NaoExisteSubDameException {
        // Mirrors getFileSubDanfe for the DACTE sub-report, with the subdacte- prefix and no
        // readability check.
        if (fileSubDacte == null) {
            try {
                if (getBytesSubDactePersonalizado() == null) {
                    this.setBytesSubDactePersonalizado(new EArquivo());
                }
                byte[] bytes = getBytesSubDactePersonalizado().getArquivo();
                if (bytes == null || bytes.length == 0) {
                    throw new NaoExisteSubDameException("Nao existe subdacte cadastrado para a filial.");
                }

                String cnpj = getFilial().getCnpjString();
                // Cria arquivo do jasper caso nao exista ainda.
                fileSubDacte = Arquivo.createTempFile("subdacte-"+cnpj+"-", ".jasper");
                Arquivo.salvarArquivoBinario(fileSubDacte, bytes);
                Arquivo.trackFile(fileSubDacte, fileSubDacte);
            }
            catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return fileSubDacte;
    }

    @OneToOne()
    @JoinColumn(name="id_filial")
    @ForeignKey(name="fk_parametros_filial_filial")
    public EFilial getFilial() {
        // Owning side of a one-to-one through id_filial. The file getters and compareTo
        // dereference it without a null check, so it must be set before they run.
        return filial;
    }

    @Column(name="nome_logo_filial")
    public String getNomeLogoFilial_() {
    	return nomeLogoFilial_;
    }


    @Column(name="chave_ativacao",length=1000)
	public String getChaveAtivacao() {
		return chaveAtivacao;
	}

    /**
     * Propriedade não persistente com a data limite da chave de ativacao.
     */
	@Transient
    public Date getDataLimiteChaveAtivacao() {
       // A null or blank key yields null without any decoding.
       if (StringUtils.isNotBlank(getChaveAtivacao())) {
           try {
        		// Decodes the key and returns its limit date. Any RuntimeException thrown while
        		// decoding counts as an invalid key and also yields null, so the result does not
        		// distinguish a bad key from no key.
        		return ChaveAtivacao.fromChaveEncriptada(getChaveAtivacao()).getDataLimite();
           } catch (RuntimeException e) {
        	   // Quando chave inválida será lançado exceção
        	   return null;
           }
       }
       return null;
    }

    /**
     * Nesta propriedade deve ficar, a principio, sempre o valor padrão TIPO_EMISSAO.SEFAZ_NORMAL.
     * Porém em operações de contingencia este valor deve ser colocado com o valor correspondente
     * ao tipo de operação da contingencia.
     */
    @Column(name = "tipo_emissao_nfe")
    public Integer getTipoEmissaoNFeInt() {
        // Column value. Going through getTipoEmissaoNFe first sets a null field to SEFAZ_NORMAL,
        // so the column is written with that value instead of null.
        return getTipoEmissaoNFe().getValue();
    }

	@Transient
    public TIPO_EMISSAO getTipoEmissaoNFe() {
    	// Lazy default: the first read of a null field stores SEFAZ_NORMAL in it, so this getter
    	// changes state.
    	if (this.tipoEmissaoNFe == null) {
    		tipoEmissaoNFe = TIPO_EMISSAO.SEFAZ_NORMAL;
    	}
    	return this.tipoEmissaoNFe;
    }

	@Transient
	public TIPO_EMISSAO getIipoEmissao(MODELO_ME modelo) {
		// Dispatches on the document model to the matching getter. A model outside the four cases
		// falls through to the NFe value, whereas getTipoEmissao returns null in that case. A null
		// modelo throws NullPointerException at the switch.
		switch (modelo) {
		case NFE:
			return getTipoEmissaoNFe();
		case CTE:
			return getTipoEmissaoCTe();
		case NFCE:
			return getTipoEmissaoNFCe();
		case MDFE:
			return getTipoEmissaoMDFe();
		}
		return getTipoEmissaoNFe();
	}

    public void setTipoEmissaoNFe(TIPO_EMISSAO tipoEmissaoNFe) {
    	// Null is normalized to SEFAZ_NORMAL, so this setter never leaves the field null.
    	if (tipoEmissaoNFe == null) {
    		tipoEmissaoNFe = TIPO_EMISSAO.SEFAZ_NORMAL;
    	}
		this.tipoEmissaoNFe = tipoEmissaoNFe;
	}

	public void setTipoEmissaoNFeInt(Integer tipoEmissaoNFeInt) {
		// Hibernate calls this when loading tipo_emissao_nfe. A null column becomes SEFAZ_NORMAL's
		// integer, and the integer is turned back into an enum by TIPO_EMISSAO.fromValue, resolved
		// for MODELO_ME.NFE.
		if (tipoEmissaoNFeInt == null) {
			tipoEmissaoNFeInt = TIPO_EMISSAO.SEFAZ_NORMAL.getValue();
    	}
		this.tipoEmissaoNFe = TIPO_EMISSAO.fromValue(tipoEmissaoNFeInt,MODELO_ME.NFE);
	}

    @Column(name = "tipo_emissao_nfce")
    public Integer getTipoEmissaoNFCeInt() {
        // Column value for tipo_emissao_nfce. A null field is written as SEFAZ_NORMAL's integer,
        // through the lazy default in getTipoEmissaoNFCe.
        return getTipoEmissaoNFCe().getValue();
    }

	@Transient
    public TIPO_EMISSAO getTipoEmissaoNFCe() {
    	if (this.tipoEmissaoNFCe == null) {
    		tipoEmissaoNFCe = TIPO_EMISSAO.SEFAZ_NORMAL;
    	}
    	return this.tipoEmissaoNFCe;
    }

    public void setTipoEmissaoNFCeInt(Integer tipoEmissaoNFCeInt) {
    	if (tipoEmissaoNFCeInt == null) {
            tipoEmissaoNFCeInt = TIPO_EMISSAO.SEFAZ_NORMAL.getValue();
    	}
		// Same conversion as setTipoEmissaoNFeInt, resolved for MODELO_ME.NFCE.
		this.tipoEmissaoNFCe = TIPO_EMISSAO.fromValue(tipoEmissaoNFCeInt,MODELO_ME.NFCE);
	}

    public void setTipoEmissaoNFCe(TIPO_EMISSAO tipoEmissaoNFCe) {
    	if (tipoEmissaoNFCe == null) {
    		tipoEmissaoNFCe = TIPO_EMISSAO.SEFAZ_NORMAL;
    	}
		// Null becomes SEFAZ_NORMAL, as in the other emission-type setters.
		this.tipoEmissaoNFCe = tipoEmissaoNFCe;
	}

	@Column(name = "tipo_emissao_cte")
    public Integer getTipoEmissaoCTeInt() {
        // Column value for tipo_emissao_cte. A null field is first defaulted to SEFAZ_NORMAL by
        // getTipoEmissaoCTe.
        return getTipoEmissaoCTe().getValue();
    }

	@Transient
    public TIPO_EMISSAO getTipoEmissaoCTe() {
    	if (this.tipoEmissaoCTe == null) {
    		tipoEmissaoCTe = TIPO_EMISSAO.SEFAZ_NORMAL;
        	}
        	return this.tipoEmissaoCTe;
        }

	public void setTipoEmissaoCTe(TIPO_EMISSAO tipoEmissaoCTe) {
    	if (tipoEmissaoCTe == null) {
    		tipoEmissaoCTe = TIPO_EMISSAO.SEFAZ_NORMAL;
    	}
		this.tipoEmissaoCTe = tipoEmissaoCTe;
	}

	public void setTipoEmissaoCTeInt(Integer tipoEmissaoCTeInt) {
		if (tipoEmissaoCTeInt == null) {
			tipoEmissaoCTeInt = TIPO_EMISSAO.SEFAZ_NORMAL.getValue();
    	}
		// Same conversion as setTipoEmissaoNFeInt, resolved for MODELO_ME.CTE.
		this.tipoEmissaoCTe = TIPO_EMISSAO.fromValue(tipoEmissaoCTeInt,MODELO_ME.CTE);
	}

	@Column(name = "tipo_emissao_mdfe")
    public Integer getTipoEmissaoMDFeInt() {
        // Column value for tipo_emissao_mdfe. A null field is first defaulted to SEFAZ_NORMAL by
        // getTipoEmissaoMDFe.
        return getTipoEmissaoMDFe().getValue();
    }

	@Transient
    public TIPO_EMISSAO getTipoEmissaoMDFe() {
    	if (this.tipoEmissaoMDFe == null) {
    		tipoEmissaoMDFe = TIPO_EMISSAO.SEFAZ_NORMAL;
    	}
    	return this.tipoEmissaoMDFe;
    }

	public void setTipoEmissaoMDFe(TIPO_EMISSAO tipoEmissaoMDFe) {
    	if (tipoEmissaoMDFe == null) {
    		tipoEmissaoMDFe = TIPO_EMISSAO.SEFAZ_NORMAL;
    	}
		this.tipoEmissaoMDFe = tipoEmissaoMDFe;
	}

	public void setTipoEmissaoMDFeInt(Integer tipoEmissaoMDFeInt) {
		if (tipoEmissaoMDFeInt == null) {
			tipoEmissaoMDFeInt = TIPO_EMISSAO.SEFAZ_NORMAL.getValue();
    	}
		// Same conversion as setTipoEmissaoNFeInt, resolved for MODELO_ME.MDFE.
		this.tipoEmissaoMDFe = TIPO_EMISSAO.fromValue(tipoEmissaoMDFeInt,MODELO_ME.MDFE);
	}

    public void setChaveAtivacao(String chaveAtivacao) {
        this.chaveAtivacao = chaveAtivacao;
    }

    @Deprecated
	public void setNomeLogoFilial_(String nomeLogoFilial) {
		this.nomeLogoFilial_ = nomeLogoFilial;
	}

	public void setUsarLogoPersonalizado(Boolean usarLogoPersonalizado) {
		this.usarLogoPersonalizado = usarLogoPersonalizado;
	}

	public void setUsarLogoPersonalizadoPrimitivo(boolean usarLogoPersonalizado) {
		// Autoboxes into the same field as setUsarLogoPersonalizado, so the last of the two
		// setters called wins.
		this.usarLogoPersonalizado = usarLogoPersonalizado;
	}

    public void setUsarLogoDamdfePersonalizadoPrimitivo(boolean usarLogoDamdfePersonalizado) {
        // Writes the same field as setUsarLogoDamdfePersonalizado and the one read by
        // getFileLogoDamdfe.
        this.usarLogoDamdfePersonalizado = usarLogoDamdfePersonalizado;
    }

    public void setUsarLogoDanfcePersonalizadoPrimitivo(boolean usarLogoDanfcePersonalizado) {
        this.usarLogoDanfcePersonalizado = usarLogoDanfcePersonalizado;
    }

    public void setLinhaLogo1(String linhaLogo1) {
		this.linhaLogo1 = linhaLogo1;
	}

	public void setLinhaLogo2(String linhaLogo2) {
		this.linhaLogo2 = linhaLogo2;
	}

	public void setLinhaLogo3(String linhaLogo3) {
		this.linhaLogo3 = linhaLogo3;
	}

	public void setLinhaLogo4(String linhaLogo4) {
		this.linhaLogo4 = linhaLogo4;
	}

    public void setFilial(EFilial filial) {
        this.filial = filial;
    }

    public void setFileLogo(File fileLogo) {
		this.fileLogo = fileLogo;
	}

	public void setFileDanfe(File fileDanfe) {
		this.fileDanfe = fileDanfe;
	}

	public void setFileSubDanfe(File fileSubDanfe) {
		this.fileSubDanfe = fileSubDanfe;
	}

	public void setBytesLogoDactePersonalizado(
			EArquivo bytesLogoDactePersonalizado) {
		this.bytesLogoDactePersonalizado = bytesLogoDactePersonalizado;
	}

	public void setBytesDactePersonalizado(EArquivo bytesDactePersonalizado) {
		this.bytesDactePersonalizado = bytesDactePersonalizado;
	}

	public void setBytesSubDactePersonalizado(EArquivo bytesSubDactePersonalizado) {
		this.bytesSubDactePersonalizado = bytesSubDactePersonalizado;
	}

	public void setUsarLogoDactePersonalizado(Boolean usarLogoDactePersonalizado) {
		this.usarLogoDactePersonalizado = usarLogoDactePersonalizado;
	}

	public void setUsarLogoDactePersonalizadoPrimitivo(
			boolean usarLogoDactePersonalizado) {
		this.usarLogoDactePersonalizado = usarLogoDactePersonalizado;
	}

	@Column(name="nome_logo_dacte_filial")
	public String getNomeLogoDacteFilial_() {
		return nomeLogoDacteFilial_;
	}

	public void setNomeLogoDacteFilial_(String nomeLogoDacteFilial) {
		this.nomeLogoDacteFilial_ = nomeLogoDacteFilial;
	}

	@Override
	public int compareTo(EParametrosFilial o) {
		// Compares the other entity's filial with this one's, which reverses EFilial's own
		// ordering. Sorting a list of these therefore puts them in descending filial order.
		return o.getFilial().compareTo(this.getFilial());
	}

    @ManyToOne(fetch=FetchType.LAZY,cascade={CascadeType.ALL})
    @JoinColumn(name="arquivo_logo_danfe" )
    @ForeignKey(name="fk7bd63330c2e106ac")
	public EArquivo getBytesLogoPersonalizado() {
		return bytesLogoPersonalizado;
	}

	public void setBytesLogoPersonalizado(EArquivo bytesLogoPersonalizado) {
		this.bytesLogoPersonalizado = bytesLogoPersonalizado;
	}

	@ManyToOne(fetch=FetchType.LAZY,cascade={CascadeType.ALL})
	@JoinColumn(name="arquivo_danfe" )
	@ForeignKey(name="fk7bd6333081109678")
	public EArquivo getBytesDanfePersonalizado() {
		return bytesDanfePersonalizado;
	}

	public void setBytesDanfePersonalizado(EArquivo bytesDanfePersonalizado) {
		this.bytesDanfePersonalizado = bytesDanfePersonalizado;
	}

	@ManyToOne(fetch=FetchType.LAZY,cascade={CascadeType.ALL})
	@JoinColumn(name="arquivo_subdanfe" )
	@ForeignKey(name="fk7bd6333041ba4080")
	public EArquivo getBytesSubDanfePersonalizado() {
		return bytesSubDanfePersonalizado;
	}

	public void setBytesSubDanfePersonalizado(EArquivo bytesSubDanfePersonalizado) {
		this.bytesSubDanfePersonalizado = bytesSubDanfePersonalizado;
	}

	protected EParametrosFilial lightClone() {
		// The copy carries only the four emission types and the logo flags. Id, filial, activation
		// key, logo lines, EArquivo associations and cached files all stay unset on it.
		EParametrosFilial epar = new EParametrosFilial();
		epar.setTipoEmissaoNFe(getTipoEmissaoNFe());
		epar.setTipoEmissaoNFCe(getTipoEmissaoNFCe());
		epar.setTipoEmissaoCTe(getTipoEmissaoCTe());
		epar.setTipoEmissaoMDFe(getTipoEmissaoMDFe());
		epar.setUsarLogoPersonalizado(getUsarLogoPersonalizado());
		epar.setUsarLogoPersonalizadoPrimitivo(getUsarLogoPersonalizado());
		epar.setUsarLogoDactePersonalizado(getUsarLogoDactePersonalizado());
		epar.setUsarLogoDactePersonalizadoPrimitivo(getUsarLogoDactePersonalizado());
		epar.setUsarLogoDamdfePersonalizado(getUsarLogoDamdfePersonalizado());
		epar.setUsarLogoDamdfePersonalizadoPrimitivo(getUsarLogoDamdfePersonalizado());
		// For DANFCE only the primitive setter is used. The getter never returns null, so unboxing
		// it here cannot throw.
		epar.setUsarLogoDanfcePersonalizadoPrimitivo(getUsarLogoDanfcePersonalizado());
		return epar;
	}

	@ManyToOne(fetch=FetchType.LAZY,cascade={CascadeType.ALL})
	@JoinColumn(name="arquivo_danfce" )
	public EArquivo getBytesDanfcePersonalizado() {
		return bytesDanfcePersonalizado;
	}

	public void setBytesDanfcePersonalizado(EArquivo bytesDanfcePersonalizado) {
		this.bytesDanfcePersonalizado = bytesDanfcePersonalizado;
	}

	@ManyToOne(fetch=FetchType.LAZY,cascade={CascadeType.ALL})
	@JoinColumn(name="arquivo_subdanfce" )
	public EArquivo getBytesSubDanfcePersonalizado() {
		return bytesSubDanfcePersonalizado;
	}

	public void setBytesSubDanfcePersonalizado(EArquivo bytesSubDanfcePersonalizado) {
		this.bytesSubDanfcePersonalizado = bytesSubDanfcePersonalizado;
	}

	@Transient
	public File getFileDanfce() throws NaoExisteDameException {
		// Mirrors getFileDanfe for the DANFCE template, with the danfce- prefix. It rebuilds when
		// the cached file is missing or unreadable.
		if (fileDanfce == null || !fileDanfce.canRead()) {
			try {
				if (getBytesDanfcePersonalizado() == null) {
					this.setBytesDanfcePersonalizado(new EArquivo());
				}
				byte[] bytes = getBytesDanfcePersonalizado().getArquivo();
				if (bytes == null || bytes.length == 0) {
					throw new NaoExisteDameException("Nao existe DANFCE cadastrado para a filial "+getFilial().getCnpjString());
				}

				String cnpj = getFilial().getCnpjString();
				// Cria arquivo do jasper caso nao exista ainda.
				fileDanfce = Arquivo.createTempFile("danfce-"+cnpj+"-", ".jasper");
				Arquivo.salvarArquivoBinario(fileDanfce, bytes);
				Arquivo.trackFile(fileDanfce, fileDanfce);
			}
			catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
        return fileDanfce;
    }

	@Column(name="usar_logo_danfce")
	public Boolean getUsarLogoDanfcePersonalizado() {
		return BooleanUtils.isTrue(usarLogoDanfcePersonalizado);
	}

	@Transient
	public boolean isUsarLogoDanfcePersonalizadoPrimitivo() {
		return BooleanUtils.isTrue(usarLogoDanfcePersonalizado);
	}

	public void setUsarLogoDanfcePersonalizado(Boolean usarLogoDanfce) {
		this.usarLogoDanfcePersonalizado = usarLogoDanfce;
	}

	public void setBytesLogoDanfcePersonalizado(EArquivo bytesLogoDanfcePersonalizado) {
		this.bytesLogoDanfcePersonalizado = bytesLogoDanfcePersonalizado;
	}

	@ManyToOne(fetch=FetchType.LAZY,cascade={CascadeType.ALL})
	@JoinColumn(name="arquivo_logo_danfce")
	public EArquivo getBytesLogoDanfcePersonalizado() {
		return bytesLogoDanfcePersonalizado;
	}

	@Transient
	public File getFileLogoDanfce() throws NaoExisteLogoException {
		if (fileLogoDanfce == null) {
			try {
				String msg = "Nao existe logo cadastrado para a empresa nem para a filial.";
				// Same flow as getFileLogo, driven by usar_logo_danfce. It uses the same cnpj-
				// prefix and .jpg suffix as the DANFE logo, and falls back to the company's DANFCE
				// logo.
				if (getUsarLogoDanfcePersonalizado()) {
					if (getBytesLogoDanfcePersonalizado() == null) {
						this.setBytesLogoDanfcePersonalizado(new EArquivo());
					}
					byte[] bytes = getBytesLogoDanfcePersonalizado().getArquivo();
					if (bytes == null || bytes.length == 0) {
						throw new NaoExisteLogoException(msg);
					}

					String cnpj;
					if ((cnpj = getFilial().getCnpjString()) == null) {
						cnpj = getFilial().getCnpj().getCpfCnpj();
					}
					// Cria arquivo do logo caso nao exista ainda.
					fileLogoDanfce = Arquivo.createTempFile(cnpj+"-", ".jpg");
					Arquivo.salvarArquivoBinario(fileLogoDanfce, bytes);
					Arquivo.trackFile(fileLogoDanfce, fileLogoDanfce);
				}
				else {
					// Cached like the other fallbacks, so the company's DANFCE logo is read only
					// once per instance.
					fileLogoDanfce = getFilial().getEEmpresa().getParametros().getFileLogoDanfce();
				}
			}
			catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		return fileLogoDanfce;
	}

	@Transient
    public File getFileSubDanfce() throws NaoExisteSubDameException {
		// Mirrors getFileSubDanfe for the DANFCE sub-report, with the subdanfce- prefix and no
		// readability check.
		if (fileSubDanfce == null) {
			try {
				if (getBytesSubDanfcePersonalizado() == null) {
					this.setBytesSubDanfcePersonalizado(new EArquivo());
				}
				byte[] bytes = getBytesSubDanfcePersonalizado().getArquivo();
				if (bytes == null || bytes.length == 0) {
					throw new NaoExisteSubDameException("Nao existe subdanfce cadastrado para a filial.");
				}

				String cnpj = getFilial().getCnpjString();
				// Cria arquivo do jasper caso nao exista ainda.
				fileSubDanfce = Arquivo.createTempFile("subdanfce-"+cnpj+"-", ".jasper");
				Arquivo.salvarArquivoBinario(fileSubDanfce, bytes);
				Arquivo.trackFile(fileSubDanfce, fileSubDanfce);
			}
			catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
        return fileSubDanfce;
    }

	@ManyToOne(fetch=FetchType.LAZY,cascade={CascadeType.ALL})
	@JoinColumn(name="arquivo_Damdfe" )
	public EArquivo getBytesDamdfePersonalizado() {
		return bytesDamdfePersonalizado;
	}

	public void setBytesDamdfePersonalizado(EArquivo bytesDamdfePersonalizado) {
		this.bytesDamdfePersonalizado = bytesDamdfePersonalizado;
	}

	@ManyToOne(fetch=FetchType.LAZY,cascade={CascadeType.ALL})
	@JoinColumn(name="arquivo_subDamdfe" )
	public EArquivo getBytesSubDamdfePersonalizado() {
		return bytesSubDamdfePersonalizado;
	}

	public void setBytesSubDamdfePersonalizado(EArquivo bytesSubDamdfePersonalizado) {
		this.bytesSubDamdfePersonalizado = bytesSubDamdfePersonalizado;
	}

	@Transient
	public File getFileDamdfe() throws NaoExisteDameException {
		// Mirrors getFileDanfe for the MDFe template, with a capitalized Damdfe- prefix and the
		// readability check.
		if (fileDamdfe == null || !fileDamdfe.canRead()) {
			try {
				if (getBytesDamdfePersonalizado() == null) {
					this.setBytesDamdfePersonalizado(new EArquivo());
				}
				byte[] bytes = getBytesDamdfePersonalizado().getArquivo();
				if (bytes == null || bytes.length == 0) {
					throw new NaoExisteDameException("Nao existe Damdfe cadastrado para a filial "+getFilial().getCnpjString());
				}

				String cnpj = getFilial().getCnpjString();
				// Cria arquivo do jasper caso nao exista ainda.
				fileDamdfe = Arquivo.createTempFile("Damdfe-"+cnpj+"-", ".jasper");
				Arquivo.salvarArquivoBinario(fileDamdfe, bytes);
				Arquivo.trackFile(fileDamdfe, fileDamdfe);
			}
			catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
        return fileDamdfe;
    }

	@Column(name="usar_logo_Damdfe")
	public Boolean getUsarLogoDamdfePersonalizado() {
		return BooleanUtils.isTrue(usarLogoDamdfePersonalizado);
	}

	@Transient
	public boolean isUsarLogoDamdfePersonalizadoPrimitivo() {
		return BooleanUtils.isTrue(usarLogoDamdfePersonalizado);
	}

	public void setUsarLogoDamdfePersonalizado(Boolean usarLogoDamdfe) {
		this.usarLogoDamdfePersonalizado = usarLogoDamdfe;
	}

	public void setBytesLogoDamdfePersonalizado(EArquivo bytesLogoDamdfePersonalizado) {
		this.bytesLogoDamdfePersonalizado = bytesLogoDamdfePersonalizado;
	}

	@ManyToOne(fetch=FetchType.LAZY,cascade={CascadeType.ALL})
	@JoinColumn(name="arquivo_logo_Damdfe")
	public EArquivo getBytesLogoDamdfePersonalizado() {
		return bytesLogoDamdfePersonalizado;
	}

	@Transient
	public File getFileLogoDamdfe() throws NaoExisteLogoException {
		if (fileLogoDamdfe == null) {
			try {
				String msg = "Nao existe logo cadastrado para a empresa nem para a filial.";
				// Same flow as getFileLogo, driven by usar_logo_Damdfe, with the company's MDFe
				// logo as fallback.
				if (getUsarLogoDamdfePersonalizado()) {
					if (getBytesLogoDamdfePersonalizado() == null) {
						this.setBytesLogoDamdfePersonalizado(new EArquivo());
					}
					byte[] bytes = getBytesLogoDamdfePersonalizado().getArquivo();
					if (bytes == null || bytes.length == 0) {
						throw new NaoExisteLogoException(msg);
					}

					String cnpj;
					if ((cnpj = getFilial().getCnpjString()) == null) {
						cnpj = getFilial().getCnpj().getCpfCnpj();
					}
					// Cria arquivo do logo caso nao exista ainda.
					fileLogoDamdfe = Arquivo.createTempFile(cnpj+"-", ".jpg");
					Arquivo.salvarArquivoBinario(fileLogoDamdfe, bytes);
					Arquivo.trackFile(fileLogoDamdfe, fileLogoDamdfe);
				}
				else {
					fileLogoDamdfe = getFilial().getEEmpresa().getParametros().getFileLogoDamdfe();
				}
			}
			catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		return fileLogoDamdfe;
	}

	@Transient
	public File getFileSubDamdfe() throws NaoExisteSubDameException {
		// Mirrors getFileSubDanfe for the MDFe sub-report, with the subDamdfe- prefix and no
		// readability check.
		if (fileSubDamdfe == null) {
			try {
				if (getBytesSubDamdfePersonalizado() == null) {
					this.setBytesSubDamdfePersonalizado(new EArquivo());
				}
				byte[] bytes = getBytesSubDamdfePersonalizado().getArquivo();
				if (bytes == null || bytes.length == 0) {
					throw new NaoExisteSubDameException("Nao existe subDamdfe cadastrado para a filial.");
				}

				String cnpj = getFilial().getCnpjString();
				// Cria arquivo do jasper caso nao exista ainda.
				fileSubDamdfe = Arquivo.createTempFile("subDamdfe-"+cnpj+"-", ".jasper");
				Arquivo.salvarArquivoBinario(fileSubDamdfe, bytes);
				Arquivo.trackFile(fileSubDamdfe, fileSubDamdfe);
			}
			catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
        return fileSubDamdfe;
    }

	public void setTipoEmissao(MODELO_ME modelo,TIPO_EMISSAO tipoEmissao) {
		// Routes the emission type to the per-model setter, each of which maps null to
		// SEFAZ_NORMAL. For any other model nothing changes and only a debug line is logged. A
		// null modelo throws NullPointerException.
		switch (modelo) {
		case NFE:
			setTipoEmissaoNFe(tipoEmissao);
			break;
		case CTE:
			setTipoEmissaoCTe(tipoEmissao);
			break;
		case NFCE:
			setTipoEmissaoNFCe(tipoEmissao);
			break;
		case MDFE:
			setTipoEmissaoMDFe(tipoEmissao);
			break;
		default:
			LOGGER.debug("Nao tem implementado acionamento de contingencia para esse modelo");
		}
	}

	public TIPO_EMISSAO getTipoEmissao(MODELO_ME modelo) {
		// Same dispatch as getIipoEmissao, except that an unhandled model logs at debug level and
		// returns null here, so callers must check the result.
		switch (modelo) {
		case NFE:
			return getTipoEmissaoNFe();
		case CTE:
			return getTipoEmissaoCTe();
		case NFCE:
			return getTipoEmissaoNFCe();
		case MDFE:
			return getTipoEmissaoMDFe();
		default:
			LOGGER.debug("Nao tem implementado acionamento de contingencia para esse modelo");
			return null;
		}
	}

}
