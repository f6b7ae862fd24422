/*
 * Holds the values printed on a DACTE for the CTE_OS model: identification, route, issuer (emi*)
 * and taker (toma*) data, totals, ICMS figures, road transport, vehicle and Seguro entries.
 * Callers set and read these values through plain accessors. Most accessors store and return the
 * field unchanged. The getters for comp, seguros and infCteNormRodo create an empty object on
 * first read, so a caller can add to it directly. getTextoContingencia combines tpEmis, resolved
 * through TIPO_EMISSAO, with the contingency date and justification to build the banner line, and
 * montarListaUFPercurso is a static helper that joins a list of state codes with commas.
 */
package br.com.zenmeren.cte.dacte;

import br.com.zenmeren.dame.IRDameBean;
import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Implements IRDameBean. Instances are mutable and have no synchronization, so fill a bean
 * completely before handing it to whatever reads it, and do not share it across threads while
 * setters may still run.
 */
public class RDacteOSBean implements IRDameBean {

    private static final Logger LOGGER = Logger.getLogger(RDacteOSBean.class);

    private Long cUF;
    private String chaveAcesso;
    private String tpServ;
    private String modal;
    private String modelo;
    private Long serie;
    private Long numeroCTe;
    /**
     * Date is mutable and the accessors store and return the same object, so changing the Date a
     * caller passed in or got back also changes this bean's value.
     */
    private Date dataEmissao;
    private String codigoBarras;
    /**
     * Stores the stream object itself, not its bytes. The getter returns the same instance every
     * time, so the first reader consumes it for all later readers unless the stream is reset, and
     * this class never closes it.
     */
    private InputStream codigoBarrasImagem;
    private String naturezaOperacao;
    private String cfop;
    private Long cMunIni;
    private String xMunIni;
    private String ufIni;
    private Long cMunFim;
    private String xMunFim;
    private String ufFim;
    private String toma;
    private String tipoImp;
    /**
     * Kept as raw text and read only by getTextoContingencia, where TIPO_EMISSAO.fromValue maps it
     * for the CTE_OS model. The setter does no checking of its own.
     */
    private String tpEmis;
    /**
     * These four fields are primitives, so a bean that never had them set reads 0 rather than
     * null, and a caller cannot tell an unset value from an explicit zero.
     */
    private int digitoVerificador;
    private int tpAmb;
    private int tpCTe;
    private int procEmi;
    private String verProc;
    private String refCTE;
    private Long cMunEnv;
    private String xMunEnv;
    private String ufEnv;
    private Long nProt;
    private Date dhProt;
    /**
     * getTextoContingencia appends the contingency date and justificativaContigencia only when
     * both are non-null. If only one of them is set, it is ignored.
     */
    private Date dhContingencia;
    private String justificativaContigencia;
    /**
     * A single string. montarListaUFPercurso can produce this kind of comma-separated value from a
     * list, but the setter accepts any text.
     */
    private String ufPercursos;

    // emissor
    private String emiCNPJ;
    private String emiIE;
    private String emiRazaoSocial;
    private String emiXFant;
    private String emiEndereco;
    private Long emiCMun;
    private String emiXMun;
    private String emiCep;
    private String emiUf;
    private String emiFone;

    // tomador
    private String tomaCnpjCpf;
    private String tomaIE;
    private String tomaXnome;
    private String tomaXfant;
    private String tomaFone;
    private String tomaEndereco;
    private String tomaXMunicipio;
    private Long tomaCMunicipio;
    private String tomaCep;
    private String tomaUF;
    private String tomaCPais;
    private String tomaXPais;

    private String xObs;
    private String obsCont;
    private String obsFisco;

    /**
     * Created eagerly, unlike comp and seguros, so getMapObsCont returns a usable map on a new
     * bean. Passing null to setMapObsCont removes that guarantee.
     */
    private Map<String, String> mapObsCont = new HashMap<>();

    // prestacoes
    private Double vTPrest;
    private Double vRec;

    // Componentes
    private List<String> comp;
    private List<Componente> componentes;
    // Informacoes Relativas ao ICMS
    private String cst;
    private Double baseCalculoICMS;
    private Double aliquotaICMS;
    private Double valorICMS;
    private Double pRedBC;
    private Double vCred;

    private Double vTotTrib;
    private String infoAdFisco;
    /**
     * Integer rather than int, so null marks a value that was never set and is distinct from 0.
     */
    private Integer simplesNacional;

    // Outras informacoes
    private Rodoviario infCteNormRodo;
    private String xDescServ;
    private String qCarga;

    private Veiculo veiculo;
    private List<Seguro> seguros;
    /**
     * Plain flags set by whoever fills the bean. getTextoContingencia reads tpEmis, not
     * contingencia, so setting this flag alone produces no contingency text. homologacao is stored
     * independently of tpAmb.
     */
    private boolean contingencia;
    private boolean homologacao;


    public Long getCUF() {
        return cUF;
    }

    public void setCUF(Long cUF) {
        this.cUF = cUF;
    }

    public String getChaveAcesso() {
        return chaveAcesso;
    }

    public void setChaveAcesso(String chaveAcesso) {
        this.chaveAcesso = chaveAcesso;
    }

    public String getTpServ() {
        return tpServ;
    }

    public void setTpServ(String tpServ) {
        this.tpServ = tpServ;
    }

    public String getModal() {
        return modal;
    }

    public void setModal(String modal) {
        this.modal = modal;
    }

    public Long getSerie() {
        return serie;
    }

    public void setSerie(Long serie) {
        this.serie = serie;
    }

    public Long getNumeroCTe() {
        return numeroCTe;
    }

    public void setNumeroCTe(Long numeroCTe) {
        this.numeroCTe = numeroCTe;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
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

    public String getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(String naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public String getCfop() {
        return cfop;
    }

    public void setCfop(String cfop) {
        this.cfop = cfop;
    }

    public Long getCMunIni() {
        return cMunIni;
    }

    public void setCMunIni(Long cMunIni) {
        this.cMunIni = cMunIni;
    }

    public String getXMunIni() {
        return xMunIni;
    }

    public void setXMunIni(String xMunIni) {
        this.xMunIni = xMunIni;
    }

    public String getUfIni() {
        return ufIni;
    }

    public void setUfIni(String ufIni) {
        this.ufIni = ufIni;
    }

    public Long getCMunFim() {
        return cMunFim;
    }

    public void setCMunFim(Long cMunFim) {
        this.cMunFim = cMunFim;
    }

    public String getXMunFim() {
        return xMunFim;
    }

    public void setXMunFim(String xMunFim) {
        this.xMunFim = xMunFim;
    }

    public String getUfFim() {
        return ufFim;
    }

    public void setUfFim(String ufFim) {
        this.ufFim = ufFim;
    }

    public String getToma() {
        return toma;
    }

    public void setToma(String toma) {
        this.toma = toma;
    }

    public String getTipoImp() {
        return tipoImp;
    }

    public void setTipoImp(String tipoImp) {
        this.tipoImp = tipoImp;
    }

    public String getTpEmis() {
        return tpEmis;
    }

    public void setTpEmis(String tpEmis) {
        this.tpEmis = tpEmis;
    }

    public int getDigitoVerificador() {
        return digitoVerificador;
    }

    public void setDigitoVerificador(int digitoVerificador) {
        this.digitoVerificador = digitoVerificador;
    }

    public int getTpAmb() {
        return tpAmb;
    }

    public void setTpAmb(int tpAmb) {
        this.tpAmb = tpAmb;
    }

    public int getTpCTe() {
        return tpCTe;
    }

    public void setTpCTe(int tpCTe) {
        this.tpCTe = tpCTe;
    }

    public int getProcEmi() {
        return procEmi;
    }

    public void setProcEmi(int procEmi) {
        this.procEmi = procEmi;
    }

    public String getVerProc() {
        return verProc;
    }

    public void setVerProc(String verProc) {
        this.verProc = verProc;
    }

    public String getRefCTE() {
        return refCTE;
    }

    public void setRefCTE(String refCTE) {
        this.refCTE = refCTE;
    }

    /**
     * The name is lowercase after get/set here, unlike getCMunIni. Under the JavaBeans naming
     * rules this pair exposes the property cMunEnv, while getCMunIni exposes CMunIni, which
     * matters to any tool that looks properties up by name.
     */
    public Long getcMunEnv() {
        return cMunEnv;
    }

    public void setcMunEnv(Long cMunEnv) {
        this.cMunEnv = cMunEnv;
    }

    public String getxMunEnv() {
        return xMunEnv;
    }

    public void setxMunEnv(String xMunEnv) {
        this.xMunEnv = xMunEnv;
    }

    public String getUfEnv() {
        return ufEnv;
    }

    public void setUfEnv(String ufEnv) {
        this.ufEnv = ufEnv;
    }

    public String getUfPercursos() {
        return ufPercursos;
    }

    public void setUfPercursos(String ufPercursos) {
        this.ufPercursos = ufPercursos;
    }

    public String getTomaCnpjCpf() {
        return tomaCnpjCpf;
    }

    public void setTomaCnpjCpf(String tomaCnpjCpf) {
        this.tomaCnpjCpf = tomaCnpjCpf;
    }

    public String getTomaIE() {
        return tomaIE;
    }

    public void setTomaIE(String tomaIE) {
        this.tomaIE = tomaIE;
    }

    public String getTomaXnome() {
        return tomaXnome;
    }

    public void setTomaXnome(String tomaXnome) {
        this.tomaXnome = tomaXnome;
    }

    public String getTomaXfant() {
        return tomaXfant;
    }

    public void setTomaXfant(String tomaXfant) {
        this.tomaXfant = tomaXfant;
    }

    public String getTomaFone() {
        return tomaFone;
    }

    public void setTomaFone(String tomaFone) {
        this.tomaFone = tomaFone;
    }

    public String getTomaEndereco() {
        return tomaEndereco;
    }

    public void setTomaEndereco(String tomaEndereco) {
        this.tomaEndereco = tomaEndereco;
    }

    public String getTomaXMunicipio() {
        return tomaXMunicipio;
    }

    public void setTomaXMunicipio(String tomaXMunicipio) {
        this.tomaXMunicipio = tomaXMunicipio;
    }

    public Long getTomaCMunicipio() {
        return tomaCMunicipio;
    }

    public void setTomaCMunicipio(Long tomaCMunicipio) {
        this.tomaCMunicipio = tomaCMunicipio;
    }

    public String getTomaCep() {
        return tomaCep;
    }

    public void setTomaCep(String tomaCep) {
        this.tomaCep = tomaCep;
    }

    public String getTomaUF() {
        return tomaUF;
    }

    public void setTomaUF(String tomaUF) {
        this.tomaUF = tomaUF;
    }

    public String getTomaCPais() {
        return tomaCPais;
    }

    public void setTomaCPais(String tomaCPais) {
        this.tomaCPais = tomaCPais;
    }

    public String getTomaXPais() {
        return tomaXPais;
    }

    public void setTomaXPais(String tomaXPais) {
        this.tomaXPais = tomaXPais;
    }

    public String getXObs() {
        return xObs;
    }

    public void setXObs(String xObs) {
        this.xObs = xObs;
    }

    public String getObsCont() {
        return obsCont;
    }

    public void setObsCont(String obsCont) {
        this.obsCont = obsCont;
    }

    public String getObsFisco() {
        return obsFisco;
    }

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
     * @return the vTPrest
     */
    public Double getVTPrest() {
        return vTPrest;
    }

    /**
     * @param vTPrest the vTPrest to set
     */
    public void setVTPrest(Double vTPrest) {
        this.vTPrest = vTPrest;
    }

    /**
     * @return the vRec
     */
    public Double getVRec() {
        return vRec;
    }

    /**
     * @param vRec the vRec to set
     */
    public void setVRec(Double vRec) {
        this.vRec = vRec;
    }

    /**
     * @return the comp
     */
    public List<String> getComp() {
        // Lazily creates and stores an empty list, so the returned list is the bean's own and
        // additions through it persist. Repeated calls return the same instance until setComp
        // replaces it.
        if (comp == null) {
            comp = new ArrayList<>();
        }
        return comp;
    }

    /**
     * @param comp the comp to set
     */
    public void setComp(List<String> comp) {
        // Stores the caller's list as is. A null argument is tolerated because the next getComp
        // call recreates an empty list.
        this.comp = comp;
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
     * @return the pRedBC
     */
    public Double getPRedBC() {
        return pRedBC;
    }

    /**
     * @param pRedBC the pRedBC to set
     */
    public void setPRedBC(Double pRedBC) {
        this.pRedBC = pRedBC;
    }

    /**
     * @return the vCred
     */
    public Double getVCred() {
        return vCred;
    }

    /**
     * @param vCred the vCred to set
     */
    public void setVCred(Double vCred) {
        this.vCred = vCred;
    }

    /**
     * @return the vTotTrib
     */
    public Double getVTotTrib() {
        return vTotTrib;
    }

    /**
     * @param vTotTrib the vTotTrib to set
     */
    public void setVTotTrib(Double vTotTrib) {
        this.vTotTrib = vTotTrib;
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

    public boolean isContingencia() {
        return contingencia;
    }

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

    public String getxDescServ() {
        return xDescServ;
    }

    public void setxDescServ(String xDescServ) {
        this.xDescServ = xDescServ;
    }

    public String getqCarga() {
        return qCarga;
    }

    public void setqCarga(String qCarga) {
        this.qCarga = qCarga;
    }

    public Veiculo getVeiculo() {
        return veiculo;
    }

    public void setVeiculo(Veiculo veiculo) {
        this.veiculo = veiculo;
    }

    public List<Seguro> getSeguros() {
        // Same lazy pattern as getComp: an empty ArrayList is stored on first read, so callers can
        // add Seguro entries without calling setSeguros. A later setSeguros(null) makes the next
        // read create a fresh empty list.
        if (seguros == null) {
            seguros = new ArrayList<>();
        }
        return seguros;
    }

    public void setSeguros(List<Seguro> seguros) {
        this.seguros = seguros;
    }

    public Rodoviario getInfCteNormRodo() {
        // Lazily builds a Rodoviario with its no-argument constructor and keeps it, so every later
        // call returns the same object. setInfCteNormRodo(null) resets this, and the next read
        // builds a new one.
        if (infCteNormRodo == null) {
            infCteNormRodo = new Rodoviario();
        }
        return infCteNormRodo;
    }

    public void setInfCteNormRodo(Rodoviario rodoviario) {
        this.infCteNormRodo = rodoviario;
    }

    public Long getNProt() {
        return nProt;
    }

    public void setNProt(Long nProt) {
        this.nProt = nProt;
    }

    public Date getDhProt() {
        return dhProt;
    }

    public void setDhProt(Date dhProt) {
        this.dhProt = dhProt;
    }

    public Date getDhContingencia() {
        return dhContingencia;
    }

    public void setDhContingencia(Date dhContingencia) {
        this.dhContingencia = dhContingencia;
    }

    public String getJustificativaContigencia() {
        return justificativaContigencia;
    }

    public void setJustificativaContigencia(String justificativaContigencia) {
        this.justificativaContigencia = justificativaContigencia;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public Map<String, String> getMapObsCont() {
        // Returns the live map, not a copy, so entries put through the getter change the bean
        // directly.
        return mapObsCont;
    }

    public void setMapObsCont(Map<String, String> mapObsCont) {
        // Keeps the caller's map object, so later changes the caller makes to that map show up in
        // this bean too.
        this.mapObsCont = mapObsCont;
    }

    public List<Componente> getComponentes() {
        // No lazy creation here: this returns null until setComponentes is called.
        return componentes;
    }

    public void setComponentes(List<Componente> componentes) {
        this.componentes = componentes;
    }

    public String getTextoContingencia() {
        // Resolves the stored tpEmis against the CTE_OS model, and the result drives the switch
        // below, so tpEmis must be set before calling this.
        TIPO_EMISSAO tp = TIPO_EMISSAO.fromValue(getTpEmis(), MODELO_ME.CTE_OS);

        // Starts empty so that the banner ends right after its fixed text when the date or the
        // justification is missing.
        String dataEJustificativa = "";
        if (this.dhContingencia != null && this.justificativaContigencia != null) {
            // Builds ": (dd/MM/yyyy) justification", for example ": (dd/MM/yyyy) falha de rede".
            // The date is formatted in the JVM default time zone. A new SimpleDateFormat per call
            // means no instance of that non-thread-safe class is shared between calls.
            dataEJustificativa = new StringBuilder(": (")
                    .append(new SimpleDateFormat("dd/MM/yyyy").format(this.dhContingencia)).append(") ")
                    .append(this.justificativaContigencia).toString();
        }

        // Only EPC and FSDA produce text. Every other emission type returns an empty string, so
        // callers can place the result in the report without checking the type themselves.
        switch (tp) {
            case EPC:
            case FSDA:
                // EPC and FSDA share one message. With both date and justification set, the result
                // reads "DACTE em Contingência - impresso em decorrência de problemas técnicos:
                // (dd/MM/yyyy) justification"; otherwise it stops after "técnicos".
                return new StringBuilder("DACTE em Conting\u00eancia - impresso em decorr\u00eancia de problemas t\u00e9cnicos").append(dataEJustificativa)
                        .toString();
            default:
                return "";
        }
    }

    /*
     * Junta as UFs do percurso separadas por ", ".
     */
    public static String montarListaUFPercurso(List<String> ufPercursos) {
        // Early return for an empty list. Without it, get(i) after the loop would run with i = 0
        // on an empty list and throw IndexOutOfBoundsException. The list itself must not be null.
        if (ufPercursos.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int i;
        // Appends every element except the last, each followed by a separator. i is declared
        // outside the loop so its final value indexes the last element. For [SP, MG, RJ] the loop
        // yields "SP, MG, " and i ends at 2.
        for (i = 0; i < ufPercursos.size() - 1; i++) {
            sb.append(ufPercursos.get(i)).append(", ");
        }
        // Adds the last element without a trailing separator, giving "SP, MG, RJ" in the example.
        // A one-element list skips the loop and returns that element alone.
        sb.append(ufPercursos.get(i));
        return sb.toString();
    }

}
