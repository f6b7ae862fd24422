/*
 * Holds one row of the DANFE product list as plain mutable properties, together with flags that
 * place the row inside the group of rows of one item. Callers fill it through setters and read it
 * back through getters; apart from isMesmoTipo, which classifies the row against the one before
 * it, no method computes, converts or validates anything. A fresh instance is a common row with an
 * empty medicamentos list, every text and Double property null and every int code 0.
 */
package br.com.zenmeren.nfe.danfe;

import java.util.ArrayList;
import java.util.List;

/**
 * Linha de produto do DANFE (subrelatorio de produtos). Um produto do XML vira uma linha comum;
 * as listas expandidas do {@link RDanfeBean} acrescentam linhas de continuacao da descricao e de
 * informacoes adicionais. Construtor publico sem argumentos: a classe e copiada com
 * BeanUtils.cloneBean.
 */
public class RDanfeProdutosBean {

	/**
	 * Link to an RDanfeBean, null until setParentBean is called; only its accessors touch it, so
	 * this class never reads the parent's data.
	 */
	private RDanfeBean parentBean;

	/** Linha de produto (primeira linha do item). */
	private boolean linhaComum = true;
	/** Linha com a continuacao da descricao do item anterior. */
	private boolean linhaContinuacao;
	/** Linha com as informacoes adicionais do item anterior. */
	private boolean linhaInfAdic;
	/** Ultima linha do grupo de linhas de um item. */
	private boolean limitrofe;
	/** Ultima linha da lista. */
	private boolean ultimo;

	/** Lotes (rastro) e dados de medicamento; nunca nula. */
	private List<Medicamentos> medicamentos = new ArrayList<Medicamentos>();

	/**
	 * Item identification and descriptions are kept as the exact text given: nothing here trims,
	 * pads or checks their length, and descricao and descricaoOnly are independent values that no
	 * method keeps in step.
	 */
	private String codigo;
	private String cEAN;
	private String descricao;
	private String descricaoOnly;
	private String ncm;
	private String cest;
	private String extipi;
	private String cfop;
	private String cst;
	private String orig;
	private String unidade;
	/**
	 * Quantities and money values use Double wrappers, so null means the value was never set and
	 * stays distinct from 0.0; unboxing an unset value into a double throws NullPointerException.
	 */
	private Double quantidade;
	private Double valorUnitario;
	/**
	 * valorTotal is stored, not derived: nothing multiplies quantidade by valorUnitario or
	 * subtracts desconto, so a caller can set a total that disagrees with them.
	 */
	private Double valorTotal;
	/**
	 * The taxable unit, quantity and unit price form a second set beside the commercial ones
	 * above; no method copies one set into the other when one is missing.
	 */
	private String unidadeTributada;
	private Double quantidadeTributada;
	private Double valorUnitarioTributada;
	private String cEANTrib;
	private Double desconto;
	/**
	 * A field starting with one lowercase letter and then uppercase gets accessors like getxPed,
	 * and JavaBeans introspection reports the property as xPed; renaming the accessor to getXPed
	 * would change the property name to XPed for any reflective reader.
	 */
	private String xPed;
	private String nItemPed;
	private String nFCI;
	private Double vTotTrib;
	/**
	 * Two separate additional-information texts; neither is split, joined or limited here, so any
	 * splitting into continuation rows happens outside this class.
	 */
	private String infAdProd;
	private String infAdProd2;
	/**
	 * ICMS values are stored independently: modBC stays a text code and no amount is recalculated
	 * from base times rate, so base, rate and amount may be set in any order.
	 */
	private String modBC;
	private Double pRedBC;
	private Double baseCalculoICMS;
	private Double aliquotaICMS;
	private Double valorICMS;
	/**
	 * These follow the same rule as the ICMS fields above: every value is set directly, with null
	 * for absent ones.
	 */
	private String modBCST;
	private Double pMVAST;
	private Double pRedBCST;
	private Double baseCalculoICMSST;
	private Double pICMSST;
	private Double valorICMSST;
	private Double baseCalculoIcmsSTRet;
	private Double vBCSTDest;
	private Double vICMSSTDest;
	private String pBCOp;
	private String ufst;
	/**
	 * Rate and amount are two unrelated properties here; vCredICMSSN is not derived from pCredSN.
	 */
	private Double pCredSN;
	private Double vCredICMSSN;
	/**
	 * The FCP fields come in three triples, each a base, a rate and an amount, all nullable and
	 * none checked against the others.
	 */
	private Double vBCFCP;
	private Double pFCP;
	private Double vFCP;
	private Double vBCFCPST;
	private Double pFCPST;
	private Double vFCPST;
	private Double vBCFCPSTRet;
	private Double pFCPSTRet;
	private Double vFCPSTRet;
	/**
	 * This group is kept flat, one nullable Double per value, with motRedAdRem the only text among
	 * them.
	 */
	private Double valorQBCMono;
	private Double valorAdRemIcms;
	private Double valorIcmsMomoOp;
	private Double valorPDif;
	private Double valorIcmsMonoDif;
	private Double valorIcmsMono;
	private Double valorQBCMonoReten;
	private Double valorAdRemIcmsReten;
	private Double valorIcmsMonoReten;
	private Double pRedAdRem;
	private String motRedAdRem;
	private Double valorQBCMonoRet;
	private Double valorAdRemIcmsRet;
	private Double valorIcmsMonoRet;
	/**
	 * IPI, ISSQN, PIS and COFINS values are each a separate nullable Double; no total across them
	 * is computed here.
	 */
	private Double valorIPI;
	private Double aliquotaIPI;
	private Double vIPIDevol;
	private Double valorISSQN;
	private Double aliquotaISSQN;
	private Double vPIS;
	private Double vPISST;
	private Double vCOFINS;
	private Double vCOFINSST;
	/**
	 * tpOp is a primitive int, so a row whose value was never set reads as 0, indistinguishable
	 * from an explicit 0.
	 */
	private int tpOp;
	/**
	 * Vehicle details are all text, including numeric-looking ones such as pot, cilin, pesoL and
	 * anoFab, so any leading zeros or separators in the given value are kept as they came.
	 */
	private String chassi;
	private String cCor;
	private String xCor;
	private String pot;
	private String cilin;
	private String pesoL;
	private String pesoB;
	private String nSerie;
	private String tpComb;
	private String nMotor;
	private String cmt;
	private String dist;
	private String anoMod;
	private String anoFab;
	private String tpPint;
	private String tpVeic;
	private String espVeic;
	private String vin;
	/**
	 * condVeic, like tpOp and tpRest, is a primitive int and reads 0 when never set, which is also
	 * what every row without vehicle data holds.
	 */
	private int condVeic;
	private String cMod;
	private String cCorDenatran;
	private String lota;
	/**
	 * Like condVeic, this cannot hold null, so code copying or reading the row always gets a
	 * number here.
	 */
	private int tpRest;
	/**
	 * Diz se esta linha faz parte do mesmo item que a linha anterior, isto e, se e uma linha de
	 * continuacao ou de informacoes adicionais. Uma linha comum inicia um novo item; quando nao e
	 * do mesmo tipo, a linha anterior fecha o seu grupo (limitrofe).
	 */
	public boolean isMesmoTipo(RDanfeProdutosBean anterior) {
		// The result depends only on whether a previous row exists and on this row's own
		// linhaComum flag; the previous row's fields, linhaContinuacao and linhaInfAdic are not
		// read. Trace: the first row, with anterior null, gives false; a row after
		// setLinhaComum(false) following any row gives true; a fresh instance keeps linhaComum
		// true and gives false, starting a new item.
		return anterior != null && !linhaComum;
	}

	/**
	 * Returns whatever was last set, or null; the parent's state is never copied into this row.
	 */
	public RDanfeBean getParentBean() {
		return parentBean;
	}

	public void setParentBean(RDanfeBean parentBean) {
		this.parentBean = parentBean;
	}

	/**
	 * The is-prefix on a boolean makes the bean property linhaComum; it starts true, so a row
	 * counts as common unless a caller clears it.
	 */
	public boolean isLinhaComum() {
		return linhaComum;
	}

	public void setLinhaComum(boolean linhaComum) {
		this.linhaComum = linhaComum;
	}

	public boolean isLinhaContinuacao() {
		return linhaContinuacao;
	}

	/**
	 * Setting this flag does not clear linhaComum; for isMesmoTipo to count the row as part of the
	 * previous item the caller must also call setLinhaComum(false).
	 */
	public void setLinhaContinuacao(boolean linhaContinuacao) {
		this.linhaContinuacao = linhaContinuacao;
	}

	public boolean isLinhaInfAdic() {
		return linhaInfAdic;
	}

	/**
	 * Same as setLinhaContinuacao: independent of linhaComum, and nothing rejects both flags being
	 * true at once.
	 */
	public void setLinhaInfAdic(boolean linhaInfAdic) {
		this.linhaInfAdic = linhaInfAdic;
	}

	public boolean isLimitrofe() {
		return limitrofe;
	}

	/**
	 * Only stored: no method derives limitrofe from isMesmoTipo or the other flags, so it holds
	 * whatever the code building the list decided.
	 */
	public void setLimitrofe(boolean limitrofe) {
		this.limitrofe = limitrofe;
	}

	public boolean isUltimo() {
		return ultimo;
	}

	/**
	 * Only stored; nothing here checks that just one row of a list has ultimo set.
	 */
	public void setUltimo(boolean ultimo) {
		this.ultimo = ultimo;
	}

	/**
	 * Returns the live list, not a copy, so adding entries through it changes this row.
	 */
	public List<Medicamentos> getMedicamentos() {
		return medicamentos;
	}

	/**
	 * Keeps the given reference in place of the initial empty list; passing null makes
	 * getMedicamentos return null, and later changes to the caller's list show through here.
	 */
	public void setMedicamentos(List<Medicamentos> medicamentos) {
		this.medicamentos = medicamentos;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	/**
	 * With two capitals after get, introspection keeps the property name as CEAN, not cEAN like
	 * the field.
	 */
	public String getCEAN() {
		return cEAN;
	}

	public void setCEAN(String cEAN) {
		this.cEAN = cEAN;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricaoOnly() {
		return descricaoOnly;
	}

	public void setDescricaoOnly(String descricaoOnly) {
		this.descricaoOnly = descricaoOnly;
	}

	public String getNcm() {
		return ncm;
	}

	public void setNcm(String ncm) {
		this.ncm = ncm;
	}

	public String getCest() {
		return cest;
	}

	public void setCest(String cest) {
		this.cest = cest;
	}

	public String getExtipi() {
		return extipi;
	}

	public void setExtipi(String extipi) {
		this.extipi = extipi;
	}

	public String getCfop() {
		return cfop;
	}

	public void setCfop(String cfop) {
		this.cfop = cfop;
	}

	public String getCst() {
		return cst;
	}

	public void setCst(String cst) {
		this.cst = cst;
	}

	public String getOrig() {
		return orig;
	}

	public void setOrig(String orig) {
		this.orig = orig;
	}

	public String getUnidade() {
		return unidade;
	}

	public void setUnidade(String unidade) {
		this.unidade = unidade;
	}

	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

	public Double getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(Double valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	public String getUnidadeTributada() {
		return unidadeTributada;
	}

	public void setUnidadeTributada(String unidadeTributada) {
		this.unidadeTributada = unidadeTributada;
	}

	public Double getQuantidadeTributada() {
		return quantidadeTributada;
	}

	public void setQuantidadeTributada(Double quantidadeTributada) {
		this.quantidadeTributada = quantidadeTributada;
	}

	public Double getValorUnitarioTributada() {
		return valorUnitarioTributada;
	}

	public void setValorUnitarioTributada(Double valorUnitarioTributada) {
		this.valorUnitarioTributada = valorUnitarioTributada;
	}

	/**
	 * Property name CEANTrib under the same rule, differing from the field name cEANTrib.
	 */
	public String getCEANTrib() {
		return cEANTrib;
	}

	public void setCEANTrib(String cEANTrib) {
		this.cEANTrib = cEANTrib;
	}

	public Double getDesconto() {
		return desconto;
	}

	public void setDesconto(Double desconto) {
		this.desconto = desconto;
	}

	public String getxPed() {
		return xPed;
	}

	public void setxPed(String xPed) {
		this.xPed = xPed;
	}

	public String getnItemPed() {
		return nItemPed;
	}

	public void setnItemPed(String nItemPed) {
		this.nItemPed = nItemPed;
	}

	public String getnFCI() {
		return nFCI;
	}

	public void setnFCI(String nFCI) {
		this.nFCI = nFCI;
	}

	public Double getvTotTrib() {
		return vTotTrib;
	}

	public void setvTotTrib(Double vTotTrib) {
		this.vTotTrib = vTotTrib;
	}

	public String getInfAdProd() {
		return infAdProd;
	}

	public void setInfAdProd(String infAdProd) {
		this.infAdProd = infAdProd;
	}

	public String getInfAdProd2() {
		return infAdProd2;
	}

	public void setInfAdProd2(String infAdProd2) {
		this.infAdProd2 = infAdProd2;
	}

	public String getModBC() {
		return modBC;
	}

	public void setModBC(String modBC) {
		this.modBC = modBC;
	}

	/**
	 * Accessor case defines the property PRedBC here, while getvBCSTDest further down gives
	 * vBCSTDest; the field name does not decide it.
	 */
	public Double getPRedBC() {
		return pRedBC;
	}

	public void setPRedBC(Double pRedBC) {
		this.pRedBC = pRedBC;
	}

	public Double getBaseCalculoICMS() {
		return baseCalculoICMS;
	}

	public void setBaseCalculoICMS(Double baseCalculoICMS) {
		this.baseCalculoICMS = baseCalculoICMS;
	}

	public Double getAliquotaICMS() {
		return aliquotaICMS;
	}

	public void setAliquotaICMS(Double aliquotaICMS) {
		this.aliquotaICMS = aliquotaICMS;
	}

	public Double getValorICMS() {
		return valorICMS;
	}

	public void setValorICMS(Double valorICMS) {
		this.valorICMS = valorICMS;
	}

	public String getModBCST() {
		return modBCST;
	}

	public void setModBCST(String modBCST) {
		this.modBCST = modBCST;
	}

	public Double getPMVAST() {
		return pMVAST;
	}

	public void setPMVAST(Double pMVAST) {
		this.pMVAST = pMVAST;
	}

	public Double getPRedBCST() {
		return pRedBCST;
	}

	public void setPRedBCST(Double pRedBCST) {
		this.pRedBCST = pRedBCST;
	}

	public Double getBaseCalculoICMSST() {
		return baseCalculoICMSST;
	}

	public void setBaseCalculoICMSST(Double baseCalculoICMSST) {
		this.baseCalculoICMSST = baseCalculoICMSST;
	}

	public Double getPICMSST() {
		return pICMSST;
	}

	public void setPICMSST(Double pICMSST) {
		this.pICMSST = pICMSST;
	}

	public Double getValorICMSST() {
		return valorICMSST;
	}

	public void setValorICMSST(Double valorICMSST) {
		this.valorICMSST = valorICMSST;
	}

	public Double getBaseCalculoIcmsSTRet() {
		return baseCalculoIcmsSTRet;
	}

	public void setBaseCalculoIcmsSTRet(Double baseCalculoIcmsSTRet) {
		this.baseCalculoIcmsSTRet = baseCalculoIcmsSTRet;
	}

	/**
	 * A lowercase letter after get keeps the property equal to the field name vBCSTDest.
	 */
	public Double getvBCSTDest() {
		return vBCSTDest;
	}

	public void setvBCSTDest(Double vBCSTDest) {
		this.vBCSTDest = vBCSTDest;
	}

	public Double getvICMSSTDest() {
		return vICMSSTDest;
	}

	public void setvICMSSTDest(Double vICMSSTDest) {
		this.vICMSSTDest = vICMSSTDest;
	}

	public String getpBCOp() {
		return pBCOp;
	}

	public void setpBCOp(String pBCOp) {
		this.pBCOp = pBCOp;
	}

	public String getUfst() {
		return ufst;
	}

	public void setUfst(String ufst) {
		this.ufst = ufst;
	}

	/**
	 * Property PCredSN by the same capital-letter rule; renaming the accessor to getpCredSN would
	 * change it to pCredSN.
	 */
	public Double getPCredSN() {
		return pCredSN;
	}

	public void setPCredSN(Double pCredSN) {
		this.pCredSN = pCredSN;
	}

	public Double getVCredICMSSN() {
		return vCredICMSSN;
	}

	public void setVCredICMSSN(Double vCredICMSSN) {
		this.vCredICMSSN = vCredICMSSN;
	}

	public Double getvBCFCP() {
		return vBCFCP;
	}

	public void setvBCFCP(Double vBCFCP) {
		this.vBCFCP = vBCFCP;
	}

	public Double getpFCP() {
		return pFCP;
	}

	public void setpFCP(Double pFCP) {
		this.pFCP = pFCP;
	}

	public Double getvFCP() {
		return vFCP;
	}

	public void setvFCP(Double vFCP) {
		this.vFCP = vFCP;
	}

	public Double getvBCFCPST() {
		return vBCFCPST;
	}

	public void setvBCFCPST(Double vBCFCPST) {
		this.vBCFCPST = vBCFCPST;
	}

	public Double getpFCPST() {
		return pFCPST;
	}

	public void setpFCPST(Double pFCPST) {
		this.pFCPST = pFCPST;
	}

	public Double getvFCPST() {
		return vFCPST;
	}

	public void setvFCPST(Double vFCPST) {
		this.vFCPST = vFCPST;
	}

	public Double getvBCFCPSTRet() {
		return vBCFCPSTRet;
	}

	public void setvBCFCPSTRet(Double vBCFCPSTRet) {
		this.vBCFCPSTRet = vBCFCPSTRet;
	}

	public Double getpFCPSTRet() {
		return pFCPSTRet;
	}

	public void setpFCPSTRet(Double pFCPSTRet) {
		this.pFCPSTRet = pFCPSTRet;
	}

	public Double getvFCPSTRet() {
		return vFCPSTRet;
	}

	public void setvFCPSTRet(Double vFCPSTRet) {
		this.vFCPSTRet = vFCPSTRet;
	}

	public Double getValorQBCMono() {
		return valorQBCMono;
	}

	public void setValorQBCMono(Double valorQBCMono) {
		this.valorQBCMono = valorQBCMono;
	}

	public Double getValorAdRemIcms() {
		return valorAdRemIcms;
	}

	public void setValorAdRemIcms(Double valorAdRemIcms) {
		this.valorAdRemIcms = valorAdRemIcms;
	}

	public Double getValorIcmsMomoOp() {
		return valorIcmsMomoOp;
	}

	public void setValorIcmsMomoOp(Double valorIcmsMomoOp) {
		this.valorIcmsMomoOp = valorIcmsMomoOp;
	}

	public Double getValorPDif() {
		return valorPDif;
	}

	public void setValorPDif(Double valorPDif) {
		this.valorPDif = valorPDif;
	}

	public Double getValorIcmsMonoDif() {
		return valorIcmsMonoDif;
	}

	public void setValorIcmsMonoDif(Double valorIcmsMonoDif) {
		this.valorIcmsMonoDif = valorIcmsMonoDif;
	}

	public Double getValorIcmsMono() {
		return valorIcmsMono;
	}

	public void setValorIcmsMono(Double valorIcmsMono) {
		this.valorIcmsMono = valorIcmsMono;
	}

	public Double getValorQBCMonoReten() {
		return valorQBCMonoReten;
	}

	public void setValorQBCMonoReten(Double valorQBCMonoReten) {
		this.valorQBCMonoReten = valorQBCMonoReten;
	}

	public Double getValorAdRemIcmsReten() {
		return valorAdRemIcmsReten;
	}

	public void setValorAdRemIcmsReten(Double valorAdRemIcmsReten) {
		this.valorAdRemIcmsReten = valorAdRemIcmsReten;
	}

	public Double getValorIcmsMonoReten() {
		return valorIcmsMonoReten;
	}

	public void setValorIcmsMonoReten(Double valorIcmsMonoReten) {
		this.valorIcmsMonoReten = valorIcmsMonoReten;
	}

	public Double getPRedAdRem() {
		return pRedAdRem;
	}

	public void setPRedAdRem(Double pRedAdRem) {
		this.pRedAdRem = pRedAdRem;
	}

	public String getMotRedAdRem() {
		return motRedAdRem;
	}

	public void setMotRedAdRem(String motRedAdRem) {
		this.motRedAdRem = motRedAdRem;
	}

	public Double getValorQBCMonoRet() {
		return valorQBCMonoRet;
	}

	public void setValorQBCMonoRet(Double valorQBCMonoRet) {
		this.valorQBCMonoRet = valorQBCMonoRet;
	}

	public Double getValorAdRemIcmsRet() {
		return valorAdRemIcmsRet;
	}

	public void setValorAdRemIcmsRet(Double valorAdRemIcmsRet) {
		this.valorAdRemIcmsRet = valorAdRemIcmsRet;
	}

	public Double getValorIcmsMonoRet() {
		return valorIcmsMonoRet;
	}

	public void setValorIcmsMonoRet(Double valorIcmsMonoRet) {
		this.valorIcmsMonoRet = valorIcmsMonoRet;
	}

	public Double getValorIPI() {
		return valorIPI;
	}

	public void setValorIPI(Double valorIPI) {
		this.valorIPI = valorIPI;
	}

	public Double getAliquotaIPI() {
		return aliquotaIPI;
	}

	public void setAliquotaIPI(Double aliquotaIPI) {
		this.aliquotaIPI = aliquotaIPI;
	}

	public Double getvIPIDevol() {
		return vIPIDevol;
	}

	public void setvIPIDevol(Double vIPIDevol) {
		this.vIPIDevol = vIPIDevol;
	}

	public Double getValorISSQN() {
		return valorISSQN;
	}

	public void setValorISSQN(Double valorISSQN) {
		this.valorISSQN = valorISSQN;
	}

	public Double getAliquotaISSQN() {
		return aliquotaISSQN;
	}

	public void setAliquotaISSQN(Double aliquotaISSQN) {
		this.aliquotaISSQN = aliquotaISSQN;
	}

	public Double getvPIS() {
		return vPIS;
	}

	public void setvPIS(Double vPIS) {
		this.vPIS = vPIS;
	}

	public Double getvPISST() {
		return vPISST;
	}

	public void setvPISST(Double vPISST) {
		this.vPISST = vPISST;
	}

	public Double getvCOFINS() {
		return vCOFINS;
	}

	public void setvCOFINS(Double vCOFINS) {
		this.vCOFINS = vCOFINS;
	}

	public Double getvCOFINSST() {
		return vCOFINSST;
	}

	public void setvCOFINSST(Double vCOFINSST) {
		this.vCOFINSST = vCOFINSST;
	}

	/**
	 * Returns 0 when never set, as with the other primitive codes.
	 */
	public int getTpOp() {
		return tpOp;
	}

	public void setTpOp(int tpOp) {
		this.tpOp = tpOp;
	}

	public String getChassi() {
		return chassi;
	}

	public void setChassi(String chassi) {
		this.chassi = chassi;
	}

	public String getcCor() {
		return cCor;
	}

	public void setcCor(String cCor) {
		this.cCor = cCor;
	}

	public String getxCor() {
		return xCor;
	}

	public void setxCor(String xCor) {
		this.xCor = xCor;
	}

	public String getPot() {
		return pot;
	}

	public void setPot(String pot) {
		this.pot = pot;
	}

	public String getCilin() {
		return cilin;
	}

	public void setCilin(String cilin) {
		this.cilin = cilin;
	}

	public String getPesoL() {
		return pesoL;
	}

	public void setPesoL(String pesoL) {
		this.pesoL = pesoL;
	}

	public String getPesoB() {
		return pesoB;
	}

	public void setPesoB(String pesoB) {
		this.pesoB = pesoB;
	}

	public String getnSerie() {
		return nSerie;
	}

	public void setnSerie(String nSerie) {
		this.nSerie = nSerie;
	}

	public String getTpComb() {
		return tpComb;
	}

	public void setTpComb(String tpComb) {
		this.tpComb = tpComb;
	}

	public String getnMotor() {
		return nMotor;
	}

	public void setnMotor(String nMotor) {
		this.nMotor = nMotor;
	}

	public String getCmt() {
		return cmt;
	}

	public void setCmt(String cmt) {
		this.cmt = cmt;
	}

	public String getDist() {
		return dist;
	}

	public void setDist(String dist) {
		this.dist = dist;
	}

	public String getAnoMod() {
		return anoMod;
	}

	public void setAnoMod(String anoMod) {
		this.anoMod = anoMod;
	}

	public String getAnoFab() {
		return anoFab;
	}

	public void setAnoFab(String anoFab) {
		this.anoFab = anoFab;
	}

	public String getTpPint() {
		return tpPint;
	}

	public void setTpPint(String tpPint) {
		this.tpPint = tpPint;
	}

	public String getTpVeic() {
		return tpVeic;
	}

	public void setTpVeic(String tpVeic) {
		this.tpVeic = tpVeic;
	}

	public String getEspVeic() {
		return espVeic;
	}

	public void setEspVeic(String espVeic) {
		this.espVeic = espVeic;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	/**
	 * Returns the stored int, 0 for rows that never had a vehicle condition set.
	 */
	public int getCondVeic() {
		return condVeic;
	}

	public void setCondVeic(int condVeic) {
		this.condVeic = condVeic;
	}

	public String getcMod() {
		return cMod;
	}

	public void setcMod(String cMod) {
		this.cMod = cMod;
	}

	public String getcCorDenatran() {
		return cCorDenatran;
	}

	public void setcCorDenatran(String cCorDenatran) {
		this.cCorDenatran = cCorDenatran;
	}

	public String getLota() {
		return lota;
	}

	public void setLota(String lota) {
		this.lota = lota;
	}

	public int getTpRest() {
		return tpRest;
	}

	/**
	 * Accepts any int; no range of codes is enforced for tpRest, tpOp or condVeic.
	 */
	public void setTpRest(int tpRest) {
		this.tpRest = tpRest;
	}
}
