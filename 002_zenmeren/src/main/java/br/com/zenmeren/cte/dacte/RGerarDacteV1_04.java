/*
 * Converts a parsed CT-e 1.04 document (TCTe) into an RDacteBean for DACTE output. newBean,
 * getCnpj and preencherBean override RGerarDame hooks. preencherBean fills one shared bean by
 * calling section fillers in a fixed order: identification, complement, the five parties, service
 * value, taxes, then at most one of the normal, complementary or cancellation blocks. Each filler
 * reads one subtree of TCTe and writes formatted text, parsed numbers and converted dates into the
 * bean, and private helpers turn repeated XML elements into lists or joined text. Numbers are
 * parsed with Long.parseLong or Double.parseDouble, so a malformed value throws
 * NumberFormatException instead of being skipped.
 */
package br.com.zenmeren.cte.dacte;

import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.cte.dacte.InfCteNormCobranca.Duplicata;
import br.com.zenmeren.cte.util.DacteUtil1_04;
import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.nfe.util.ChaveAcessoUtil;
import br.com.zenmeren.nfe.util.DameUtil;
import br.com.zenmeren.nfe.util.XmlBeanUtilCte;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.FormatadorCampo;
import br.com.zenmeren.util.Texto;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;
import br.inf.portalfiscal.cte1_04.AereoDocument;
import br.inf.portalfiscal.cte1_04.AquavDocument;
import br.inf.portalfiscal.cte1_04.DutoDocument;
import br.inf.portalfiscal.cte1_04.FerrovDocument;
import br.inf.portalfiscal.cte1_04.RodoDocument;
import br.inf.portalfiscal.cte1_04.TCTe;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte.Compl.Entrega;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte.Compl.Fluxo;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte.Compl.Fluxo.Pass;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte.Compl.ObsCont;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte.Compl.ObsFisco;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte.Emit;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte.Ide;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte.Imp;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.Cobr.Dup;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.InfCarga;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCTeNorm.InfCteSub;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCteComp;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCteComp.ImpComp;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte.InfCteComp.VPresComp.CompComp;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte.Rem.InfNF;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte.Rem.InfNFe;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte.Rem.InfOutros;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte.VPrest;
import br.inf.portalfiscal.cte1_04.TCTe.InfCte.VPrest.Comp;
import br.inf.portalfiscal.cte1_04.TEndReEnt;
import br.inf.portalfiscal.cte1_04.TEndeEmi;
import br.inf.portalfiscal.cte1_04.TEndereco;
import br.inf.portalfiscal.cte1_04.TImp;
import br.inf.portalfiscal.cte1_04.TImp.ICMS00;
import br.inf.portalfiscal.cte1_04.TImp.ICMS20;
import br.inf.portalfiscal.cte1_04.TImp.ICMS45;
import br.inf.portalfiscal.cte1_04.TImp.ICMS60;
import br.inf.portalfiscal.cte1_04.TImp.ICMS90;
import br.inf.portalfiscal.cte1_04.TImp.ICMSOutraUF;
import br.inf.portalfiscal.cte1_04.TImp.ICMSSN;

import java.io.File;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlException;

/**
 * <p>
 * Classe responsavél em preencher o RDacteBean através de um objeto do tipo
 * TCTe e entao transformar em um DACTE.
 * </p>
 */
public class RGerarDacteV1_04 extends RGerarDame<TCTe, RDacteBean> {

	private static final Logger LOGGER = Logger.getLogger(RGerarDacteV1_04.class);

	/**
	 * Passes the report file, the subreport file and the default logo unchanged to the base
	 * constructor.
	 */
	public RGerarDacteV1_04(File dacte, File subdacte, File logoPadrao) {
		super(dacte, subdacte, logoPadrao);
	}

	/**
	 * Alternative constructor that hands the ConfigDame unchanged to the base class.
	 */
	public RGerarDacteV1_04(ConfigDame config) {
		super(config);
	}

	/**
	 * Returns a new empty RDacteBean, which preencherBean then populates.
	 */
	@Override
	protected RDacteBean newBean() {
		return new RDacteBean();
	}

	/**
	 * Wraps the emitter's CNPJ string. No CPF fallback is tried here, unlike the party fillers
	 * below.
	 */
	@Override
	protected UCpfCnpj getCnpj(TCTe cte) {
		return new UCpfCnpj(cte.getInfCte().getEmit().getCNPJ());
	}

	/**
	 * Fixed report parameter name returned to the base class for the subreport path.
	 */
	@Override
	protected String getNomeParametroSubRelatorio() {
		return "caminhoSubrelatorioDACTE";
	}

	/**
	 * Turns an XMLBeans enum into its numeric code by parsing its string form, so an enum printed
	 * as "01" gives 1. A null enum gives null instead of throwing, which lets callers pass
	 * optional elements. A non-numeric string would throw NumberFormatException.
	 */
	private static Integer intValue(StringEnumAbstractBase enumValue) {
		if (enumValue == null) {
			return null;
		}
		return Integer.parseInt(enumValue.toString());
	}

	/**
	 * Stores the protocol data and custom XML, then runs each section filler against the same
	 * bean. Every filler only writes bean fields, so the results accumulate in the one object that
	 * is passed in.
	 */
	@Override
	protected void preencherBean(RDacteBean bean, TCTe cte, 
			Long nProt, Date dhProt,
			String custom, String mensagemFisco) {

		LOGGER.debug("Preenchendo bean do DACTE - 1.04");
		
		bean.setXmlCustomizado(custom);
		bean.setNProt(nProt);
		bean.setDhProt(dhProt);
		
		// Identification runs first. Among other things, it settles the contingency flags and the
		// tomador before any party block is filled.
		preencherIdentificacao(bean, cte);

		preencherComplemento(bean, cte);

		preencherEmitente(bean, cte);

		preencherRemetente(bean, cte);
		
		preencherExpedidor(bean, cte);

		preencherDestinatario(bean, cte);
		
		preencherRecebedor(bean, cte);
		
		// Service value and taxes are filled for every CT-e type, before the type-specific block
		// below.
		preencherVPrest(bean, cte);
		
		preencherImpostos(bean, cte);
		
		// Only the first present block applies: infCTeNorm, then infCteComp, then infCteAnu.
		if(cte.getInfCte().getInfCTeNorm() != null) {
			preencherInfCteNorm(bean, cte.getInfCte().getInfCTeNorm());
		} else if(cte.getInfCte().getInfCteCompArray().length > 0) {
			bean.setInfCteComp(preencherInfCteComp(cte.getInfCte().getInfCteCompArray()));
		} else if(cte.getInfCte().getInfCteAnu() != null) {
			// A cancellation CT-e shows only the key of the cancelled CT-e, formatted by
			// FormatadorCampo, and its emission date converted from the XML string.
			bean.setInfChCte(FormatadorCampo.formatarChaveAcesso(cte.getInfCte().getInfCteAnu().getChCte().toString()));
			bean.setInfDEmi(
					XmlBeanUtilCte.converteDhStringForDate(cte.getInfCte().getInfCteAnu().getDEmi().toString()));
		}
	}

	/**
	 * Fills the header fields from ide: access key and barcodes, codes and labels, places, service
	 * type, tomador, and contingency data.
	 */
	private void preencherIdentificacao(RDacteBean bean, TCTe cte) {
		//Dados de Indetificação do DACTE
		String chaveAcesso = ChaveAcessoUtil.montarChaveAcesso(cte);
		bean.setChaveAcesso(Texto.formatarEmBlocos(chaveAcesso, 4, " "));
		bean.setCodigoBarras(chaveAcesso);
		bean.setCodigoBarrasImagem(DameUtil.geraCodigoBarras(chaveAcesso));
		TCTe.InfCte.Ide ide = cte.getInfCte().getIde();
		bean.setCUF(Long.parseLong(ide.getCUF().toString()));
		bean.setCfop(ide.getCFOP());
		bean.setNaturezaOperacao(ide.getNatOp());
		// Both the numeric code and the label are stored. Codes other than 0, 1 or 2 leave the
		// label unset.
		bean.setFormPagCodigo(intValue(ide.getForPag()));
		if(ide.getForPag().toString().equals("0")) {//Valor 0 - PAGO
			bean.setFormPag("PAGO");
		} else if(ide.getForPag().toString().equals("1")) {//Valor 1 - A Pagar
			bean.setFormPag("A PAGAR");
		} else if(ide.getForPag().toString().equals("2")) {//Valor 2 - Outros
			bean.setFormPag("OUTROS");
		} 
		bean.setModelo(ide.getMod().toString());
		// Series, number, cUF and municipality codes are XML strings parsed to long, so a
		// non-numeric value throws NumberFormatException.
		bean.setSerie(Long.parseLong(ide.getSerie()));
		bean.setNumeroCTe(Long.parseLong(ide.getNCT().toString()));
		// Emission time comes from dhEmi through XmlBeanUtilCte. The same string is read again by
		// getDiaEmissao when the additional barcode is built.
		bean.setDataEmissao(XmlBeanUtilCte.converteDhStringForDate(ide.getDhEmi()));
		bean.setTipoImp(ide.getTpImp().toString());
		bean.setTpEmis(ide.getTpEmis().toString());
		// This check comes after setTpEmis, so the bean already holds the emission type just
		// stored. Only when it is true is the extra contingency barcode built and rendered.
		if(bean.isContingenciaCodigoAdicional()){
			String codigoBarrasAdicional = montarCodigoBarrasAdicional(cte);
			bean.setCodigoBarrasAdicional(codigoBarrasAdicional);
			bean.setCodigoBarrasAdicionalImagem(DameUtil.geraCodigoBarras(codigoBarrasAdicional));
		}
		bean.setDigitoVerificador(Integer.parseInt(ide.getCDV()));
		// Contingency is derived from tpEmis through TIPO_EMISSAO for the CT-e model, not from
		// whether dhCont is present below.
		bean.setContingencia(TIPO_EMISSAO.fromValue(bean.getTpEmis(), MODELO_ME.CTE).isContingenciaImpressaoPrevia());
		//Produção - 1 e Homologação - 2
		bean.setHomologacao(TIPO_AMBIENTE.HOMOLOGACAO.getValue() == intValue(cte.getInfCte().getIde().getTpAmb()));
		bean.setTpAmb(intValue(ide.getTpAmb()));
		//Normal - 0, Complemento - 1, Anulação - 2 e Substituto 3
		bean.setTpCTe(intValue(ide.getTpCTe()));
		bean.setProcEmi(Integer.parseInt(ide.getProcEmi().toString()));
		bean.setVerProc(ide.getVerProc());
		if(ide.getRefCTE() != null){
			bean.setRefCTE(ide.getRefCTE());
		}
		// Emission, start and end places each keep the numeric municipality code alongside the
		// name and UF.
		bean.setCMunEmi(Long.parseLong(ide.getCMunEnv()));
		bean.setXMunEmi(ide.getXMunEnv());
		bean.setUfEmi(ide.getUFEnv().toString());
		//01-Rodoviario 02-Aéreo 03-Aquaviário 04-Ferroviário 05-Dutoviário 06 - Multimodal
		if(ide.getModal().toString().compareTo("01") == 0) {
			bean.setModal("RODOVIÁRIO");
		} else if(ide.getModal().toString().compareTo("02") == 0) {
			bean.setModal("AÉREO");
		} else if(ide.getModal().toString().compareTo("03") == 0) {
			bean.setModal("AQUAVIÁRIO");
		} else if(ide.getModal().toString().compareTo("04") == 0) {
			bean.setModal("FERROVIÁRIO");
		} else if(ide.getModal().toString().compareTo("05") == 0) {
			bean.setModal("DUTOVIÁRIO");
		}
		//0-Normal 1-Subcontratação 2-Redespacho 3-Redespacho internacional
		if(ide.getTpServ().toString().compareTo("0") == 0) {
			bean.setTpServ("NORMAL");
		} else if(ide.getTpServ().toString().compareTo("1") == 0) {
			bean.setTpServ("SUBCONTRATAÇÃO");
		} else if(ide.getTpServ().toString().compareTo("2") == 0) {
			bean.setTpServ("REDESPACHO");
		} else if(ide.getTpServ().toString().compareTo("3") == 0) {
			bean.setTpServ("REDESPACHO INTERMEDIÁRIO");
		}
		bean.setCMunIni(Long.parseLong(ide.getCMunIni()));
		bean.setXMunIni(ide.getXMunIni());
		bean.setUfIni(ide.getUFIni().toString());
		bean.setCMunFim(Long.parseLong(ide.getCMunFim()));
		bean.setXMunFim(ide.getXMunFim());
		bean.setUfFim(ide.getUFFim().toString());
		
		bean.setRetira(Integer.parseInt(ide.getRetira().toString()));
		if(ide.getXDetRetira() != null){
			bean.setRetiraDet(ide.getXDetRetira());
		}
				
		// The tomador reads the party elements directly from infCte, not from bean fields, so it
		// does not depend on the party fillers that run later.
		preencherTomadorDeServico(bean, cte);
		
		// The contingency timestamp and its justification are set only together, when dhCont is
		// present.
		if(ide.getDhCont() != null) {
			bean.setDhContingencia(XmlBeanUtilCte.converteDhStringForDate(ide.getDhCont()));
			bean.setJustificativaContigencia(ide.getXJust());
		}
	}
	
	/**
	 * Resolves who pays for the service. toma03 names one of four parties by code, and that
	 * party's document, IE, name, phone and address are copied. toma4 carries its own data. Either
	 * way, the result lands in the same toma4* bean fields, so there is one set to read. With
	 * neither element present, nothing is set.
	 */
	private void preencherTomadorDeServico(RDacteBean bean, TCTe cte) {
		InfCte infCte = cte.getInfCte();
		Ide ide = infCte.getIde();
		if(ide.getToma03() != null) {
			// The numeric code is stored even when it matches none of the four branches below.
			bean.setTomaCodigo(intValue(ide.getToma03().getToma()));
			//0-Remetente , 1-Expedidor, 2-Recebedor, 3-Destinatário
			if(ide.getToma03().getToma().toString().equals("0")) {
				bean.setToma("REMETENTE");
				TCTe.InfCte.Rem rem = infCte.getRem();
				
				// CNPJ takes precedence over CPF. The referenced party element must exist in the
				// document, or dereferencing it throws NullPointerException.
				if(rem.getCNPJ() != null) {
					bean.setToma4CnpjCpf(FormatadorCampo.formatarCNPJ(rem.getCNPJ()));
				} else if(rem.getCPF() != null){
					bean.setToma4CnpjCpf(FormatadorCampo.formatarCPF(rem.getCPF()));
				}
				if(rem.getIE() != null){
					bean.setToma4IE(rem.getIE());	
				}
				bean.setToma4Xnome(rem.getXNome());
				// Only this branch and the toma4 branch copy a fantasy name. The expedidor,
				// recebedor and destinatário branches do not read one.
				if(rem.getXFant() != null){
					bean.setToma4Xfant(rem.getXFant());
				}
				if(rem.getFone() != null){
					bean.setToma4Fone(rem.getFone());
				}
				
				// Address handling goes through preencherEnderecoTomador for all five branches.
				TEndereco end = rem.getEnderReme();
				preencherEnderecoTomador(bean, end);
			} else if(ide.getToma03().getToma().toString().equals("1")) {
				bean.setToma("EXPEDIDOR");
				TCTe.InfCte.Exped exped = infCte.getExped();
				if(exped.getCNPJ() != null) {
					bean.setToma4CnpjCpf(FormatadorCampo.formatarCNPJ(exped.getCNPJ()));
				} else if(exped.getCPF() != null){
					bean.setToma4CnpjCpf(FormatadorCampo.formatarCPF(exped.getCPF()));
				}
				if(exped.getIE() != null){
					bean.setToma4IE(exped.getIE());	
				}
				bean.setToma4Xnome(exped.getXNome());
				
				if(exped.getFone() != null){
					bean.setToma4Fone(exped.getFone());
				}
				
				TEndereco end = exped.getEnderExped();
				preencherEnderecoTomador(bean, end);
				
			} else if(ide.getToma03().getToma().toString().equals("2")) {
				bean.setToma("RECEBEDOR");
				TCTe.InfCte.Receb receb = infCte.getReceb();
				if(receb.getCNPJ() != null) {
					bean.setToma4CnpjCpf(FormatadorCampo.formatarCNPJ(receb.getCNPJ()));
				} else if(receb.getCPF() != null){
					bean.setToma4CnpjCpf(FormatadorCampo.formatarCPF(receb.getCPF()));
				}
				if(receb.getIE() != null){
					bean.setToma4IE(receb.getIE());	
				}
				bean.setToma4Xnome(receb.getXNome());
				
				if(receb.getFone() != null){
					bean.setToma4Fone(receb.getFone());
				}
				
				TEndereco end = receb.getEnderReceb();
				preencherEnderecoTomador(bean, end);
			} else if(ide.getToma03().getToma().toString().equals("3")) {
				bean.setToma("DESTINATÁRIO");
				TCTe.InfCte.Dest dest = infCte.getDest();
				if(dest.getCNPJ() != null) {
					bean.setToma4CnpjCpf(FormatadorCampo.formatarCNPJ(dest.getCNPJ()));
				} else if(dest.getCPF() != null){
					bean.setToma4CnpjCpf(FormatadorCampo.formatarCPF(dest.getCPF()));
				}
				if(dest.getIE() != null){
					bean.setToma4IE(dest.getIE());	
				}
				bean.setToma4Xnome(dest.getXNome());
				
				if(dest.getFone() != null){
					bean.setToma4Fone(dest.getFone());
				}
				
				TEndereco end = dest.getEnderDest();
				preencherEnderecoTomador(bean, end);
					
			}
		} else if(ide.getToma4() != null) {
			bean.setTomaCodigo(intValue(ide.getToma4().getToma()));
			//4-Outros
			if(ide.getToma4().getToma().toString().equals("4")) {
				bean.setToma("OUTROS");
			}
			if(ide.getToma4().getCNPJ() != null) {
				bean.setToma4CnpjCpf(FormatadorCampo.formatarCNPJ(ide.getToma4().getCNPJ()));
			} else if(ide.getToma4().getCPF() != null){
				bean.setToma4CnpjCpf(FormatadorCampo.formatarCPF(ide.getToma4().getCPF()));
			} 
			if(ide.getToma4().getIE() != null){
				bean.setToma4IE(ide.getToma4().getIE());	
			}
			bean.setToma4Xnome(ide.getToma4().getXNome());
			
			if(ide.getToma4().getXFant() != null){
				bean.setToma4Xfant(ide.getToma4().getXFant());
			}
			
			if(ide.getToma4().getFone() != null){
				bean.setToma4Fone(ide.getToma4().getFone());
			}
			
			TEndereco end = ide.getToma4().getEnderToma();
			preencherEnderecoTomador(bean, end);
		}		
	}

	/**
	 * The street line is built by DameUtil.montarEndereco from street, number, complement and
	 * district. The municipality code must be numeric for Long.parseLong, while CEP, country code
	 * and country name are optional.
	 */
	private void preencherEnderecoTomador(RDacteBean bean, TEndereco endereco) {
		bean.setToma4Endereco(DameUtil.montarEndereco(endereco.getXLgr(), endereco.getNro(), endereco.getXCpl(), endereco.getXBairro()));
		bean.setToma4BairroDistrito(endereco.getXBairro());
		bean.setToma4CMunicipio(Long.parseLong(endereco.getCMun()));
		bean.setToma4XMunicipio(endereco.getXMun());
		if(endereco.getCEP() != null) {
			bean.setToma4Cep(FormatadorCampo.formatarCEP(endereco.getCEP()));
		}
		bean.setToma4UF(endereco.getUF().toString());
		if(endereco.getCPais() != null) {
			bean.setToma4CPais(endereco.getCPais());
		}
		if(endereco.getXPais() != null) {
				bean.setToma4XPais(endereco.getXPais());
		}
	}
	
	/**
	 * Copies the optional compl block. Every field is null-checked, so an absent compl or absent
	 * child leaves the matching bean fields untouched.
	 */
	private void preencherComplemento(RDacteBean bean, TCTe cte) {
		if(cte.getInfCte().getCompl() != null) {
			TCTe.InfCte.Compl compl = cte.getInfCte().getCompl();
			if(compl.getXCaracAd() != null) {
				bean.setCaracAd(compl.getXCaracAd());
			}
			if(compl.getXCaracSer() != null) {
				bean.setCaracSer(compl.getXCaracSer());
			}
			if(compl.getXEmi() != null) {
				bean.setXFuncEmissor(compl.getXEmi());
			}
			if(compl.getFluxo() != null) {
				Fluxo fluxo = compl.getFluxo();
				if(fluxo.getXOrig() != null) {
					bean.setOrig(fluxo.getXOrig());
				}
				if(fluxo.getPassArray().length > 0) {
					// Passage points are stored as a list of names in document order.
					bean.setXPass(preencherPass(fluxo.getPassArray()));
				}
				if(fluxo.getXDest() != null) {
					bean.setXDest(fluxo.getXDest());
				}
				if(fluxo.getXRota() != null) {
					bean.setXRota(fluxo.getXRota());
				}
			}
			if(compl.getEntrega() != null) {
				Entrega entrega = compl.getEntrega();
				//0 - sem data definida 1 - na data x 2 - No período
				if(entrega.getSemData() != null) {
					bean.setTpPer(entrega.getSemData().getTpPer().toString());
				} else if (entrega.getComData() != null){
					bean.setTpPer(entrega.getComData().getTpPer().toString());
					Date date = XmlBeanUtilCte.converteDhStringForDate(entrega.getComData().getDProg());
					bean.setDProg(date);
				} else if (entrega.getNoPeriodo() != null){
					bean.setTpPer(entrega.getNoPeriodo().getTpPer().toString());
					Date dateIni = XmlBeanUtilCte.converteDhStringForDate(entrega.getNoPeriodo().getDIni());
					bean.setDIni(dateIni);
					Date dataFim = XmlBeanUtilCte.converteDhStringForDate(entrega.getNoPeriodo().getDFim());
					bean.setDFim(dataFim);
					
				}
				// Time shapes follow the same precedence. Time.valueOf needs hh:mm:ss text and
				// throws IllegalArgumentException otherwise.
				if(entrega.getSemHora() != null) {
					//Sem horário definido, Na Hora xx:xx:xx,Apartir da Hora xx:xx:xx e No periódo xx:xx:xx às xx:xx:xx
					bean.setTpHor(entrega.getSemHora().getTpHor().toString());
				} else if (entrega.getComHora() != null){
					bean.setTpHor(entrega.getComHora().getTpHor().toString());
					bean.setHProg(Time.valueOf(entrega.getComHora().getHProg()));
				} else if (entrega.getNoInter() != null){
					bean.setTpHor(entrega.getNoInter().getTpHor().toString());
					bean.setHIni(Time.valueOf(entrega.getNoInter().getHIni()));
					bean.setHFim(Time.valueOf(entrega.getNoInter().getHFim()));
				}
			}
			if(compl.getOrigCalc() != null) {
				bean.setOrigCalc(compl.getOrigCalc());
			}
			if(compl.getDestCalc() != null) {
				bean.setDestCalc(compl.getDestCalc());
			}
			if(compl.getXObs() != null) {
				bean.setXObs(compl.getXObs());
			}
			
			// ObsFisco is filled whether or not there are ObsCont entries.
			if(compl.getObsContArray().length > 0) {
				ObsCont[] obsArray = compl.getObsContArray();
				// The observations are stored both as one newline-joined text and as a
				// field-to-text map.
				bean.setObsCont(preencherObsCont(obsArray));
				
				if(obsArray != null && obsArray.length > 0) {
					HashMap<String, String> mapObs = new HashMap<>();
					for (ObsCont obsCont : obsArray) {
						// The map is keyed by xCampo, so a repeated field name keeps only the last
						// text.
						mapObs.put(obsCont.getXCampo(), obsCont.getXTexto());
					}
					bean.setMapObsCont(mapObs);
				}
			}
			if (compl.getObsFiscoArray().length > 0) {
				bean.setObsFisco(preencherObsFisco(compl.getObsFiscoArray()));
				
			}
		}
	}
	
	/**
	 * Fills the emitter block. CNPJ, IE, name and address are read unconditionally; only fantasy
	 * name, CEP and phone are optional.
	 */
	private void preencherEmitente(RDacteBean bean, TCTe cte) {
		Emit emit = cte.getInfCte().getEmit();
		// formatarCNPJ is applied without a null check, matching getCnpj, which also reads only
		// the CNPJ.
		bean.setEmiCNPJ(FormatadorCampo.formatarCNPJ(emit.getCNPJ()));
		bean.setEmiIE(emit.getIE());
		bean.setEmiRazaoSocial(emit.getXNome());
		if(emit.getXFant() != null){
			bean.setEmiXFant(emit.getXFant());
		}
		TEndeEmi enderEmi = emit.getEnderEmit();
		// The full street line is composed once by DameUtil.montarEndereco, and complement and
		// district are also stored separately.
		bean.setEmiEndereco(DameUtil.montarEndereco(enderEmi.getXLgr(), enderEmi.getNro(), enderEmi.getXCpl(), enderEmi.getXBairro()));
		bean.setEmiComplemento(enderEmi.getXCpl());
		bean.setEmiBairro(enderEmi.getXBairro());
		bean.setEmiCMun(Long.parseLong(enderEmi.getCMun()));
		bean.setEmiXMun(enderEmi.getXMun());
		if(enderEmi.getCEP() != null){
			bean.setEmiCep(FormatadorCampo.formatarCEP(enderEmi.getCEP()));
		}
		bean.setEmiUf(enderEmi.getUF().toString());
		if(enderEmi.getFone() != null){
			bean.setEmiFone(enderEmi.getFone());
		}
	
	}

	/**
	 * Fills the remetente and builds the list of originating documents shown on the DACTE. The
	 * empty list is stored on the bean before any check, so the bean holds a list even without a
	 * remetente, and the adds below go into that same list object.
	 */
	private void preencherRemetente(RDacteBean bean, TCTe cte) {
		List<DocumentoOriginario> docs = new ArrayList<>();
		bean.setDocumentosOriginarios(docs);
		
		if(cte.getInfCte().getRem() != null) {
			TCTe.InfCte.Rem rem = cte.getInfCte().getRem();
			
			// The remetente's CNPJ or CPF is kept as UCpfCnpj and stamped as issuer on each paper
			// or other document below. NF-e entries take their data from the key instead.
			UCpfCnpj cpfCnpj;
			if(rem.getCNPJ() != null) {
				bean.setRemCnpjcpf(FormatadorCampo.formatarCNPJ(rem.getCNPJ()));
				cpfCnpj = new UCpfCnpj(rem.getCNPJ());
			} else {
				bean.setRemCnpjcpf(FormatadorCampo.formatarCPF(rem.getCPF()));
				cpfCnpj = new UCpfCnpj(rem.getCPF());
			}
			// IE is passed through even when absent from the XML.
			bean.setRemIE(rem.getIE());
			bean.setRemRazaoSocial(rem.getXNome());
			if(rem.getXFant() != null){
				bean.setRemXFant(rem.getXFant());
			}
			if(rem.getFone() != null){
				bean.setRemFone(rem.getFone());
			}
			
			TEndereco enderRem = rem.getEnderReme();
			bean.setRemEndereco(DameUtil.montarEndereco(enderRem.getXLgr(), enderRem.getNro(),
					enderRem.getXCpl(), enderRem.getXBairro()));
			if(enderRem.getXCpl() != null){
				bean.setRemComplemento(enderRem.getXCpl());
			}
			bean.setRemBairro(enderRem.getXBairro());
			bean.setRemCMun(Long.parseLong(enderRem.getCMun()));
			bean.setRemXMun(enderRem.getXMun());
			if(enderRem.getCEP() != null){
				bean.setRemCep(FormatadorCampo.formatarCEP(enderRem.getCEP()));
			}
			bean.setRemUf(enderRem.getUF().toString());
			if(enderRem.getCPais() != null){
				bean.setRemCPais(enderRem.getCPais());
			}
			if(enderRem.getXPais() != null){
				bean.setRemXPais(enderRem.getXPais());
			}
			if(rem.getEmail() != null){
				bean.setRemEmail(rem.getEmail());
			}
			// Only the first non-empty kind of document list is processed, in this order: paper
			// NF, then NF-e, then other documents.
			if (rem.getInfNFArray() != null && rem.getInfNFArray().length > 0) {
				InfNF[] arr = rem.getInfNFArray();
				bean.setInfNF(preencherInfNF(arr));
				// Each paper NF becomes one non-electronic entry with the remetente as issuer, its
				// own number and series, and model "NF".
				for(int i = 0; i < arr.length; i++) {
					final DocumentoOriginario doc = new DocumentoOriginario();
					doc.setEletronico(false);
					doc.setCpfCnpjEmitente(cpfCnpj);
					doc.setNumero(arr[i].getNDoc());
					doc.setSerie(arr[i].getSerie());
					doc.setModelo("NF");
					docs.add(doc);
				}
			} else if (rem.getInfNFeArray() != null && rem.getInfNFeArray().length > 0) {
				InfNFe[] arr = rem.getInfNFeArray();
				bean.setInfNFe(preencherInfNFe(arr));
				for(int i = 0; i < arr.length; i++) {
					final DocumentoOriginario doc = new DocumentoOriginario();
					doc.setEletronico(true);
					
					// For NF-e, the number and series come from parsing the key with ChaveAcesso,
					// not from separate fields.
					String strchave = arr[i].getChave();
					ChaveAcesso chave;
					// A key that ChaveAcesso rejects with a RuntimeException is logged and only
					// that entry is skipped. The remaining keys are still processed, and the
					// rejected key still appears in the infNFe list set above, which is built
					// separately.
					try {
						chave = new ChaveAcesso(strchave);
					} catch (RuntimeException e) {
						LOGGER.trace(e);
						LOGGER.error("NFe referenciada nao sera exibida no DACTE: " + e.getMessage());
						continue;
					}
					
					doc.setChaveAcesso(strchave);
					doc.setModelo(MODELO_ME.NFE.getDescricao());
					doc.setNumero(Long.toString(chave.getNumrDocFiscal()));
					doc.setSerie(Long.toString(chave.getSerie()));
					docs.add(doc);
				}
			} else if (rem.getInfOutrosArray() != null && rem.getInfOutrosArray().length > 0) {
				InfOutros[] arr = rem.getInfOutrosArray();
				bean.setInfOutros(preencherInfOutros(arr));
				// Other documents have no series, so "-" is shown, and a missing number also shows
				// "-". Type 00 is labelled as a declaration and every other type as OUTROS.
				for(int i = 0; i < arr.length; i++) {
					final DocumentoOriginario doc = new DocumentoOriginario();
					doc.setEletronico(false);
					doc.setCpfCnpjEmitente(cpfCnpj);
					if(arr[i].getNDoc() != null) {
						doc.setNumero(arr[i].getNDoc());
					} else {
						doc.setNumero("-");
					}
					doc.setSerie("-");
					if (arr[i].getTpDoc() == InfOutros.TpDoc.X_00) {
						doc.setModelo("DECLARAÇÃO");
					} else if (arr[i].getDescOutros() != null) {
						doc.setModelo("OUTROS");
					} else {
						doc.setModelo("OUTROS");
					}
					docs.add(doc);
				}
			}
		}
	}
	
	/**
	 * Fills the expedidor when present. IE, name and address are read without checks; CNPJ/CPF,
	 * complement, CEP, country and phone are optional.
	 */
	private void preencherExpedidor(RDacteBean bean, TCTe cte) {
		if(cte.getInfCte().getExped() != null) {
			InfCte.Exped exped = cte.getInfCte().getExped();
			if(exped.getCNPJ() != null) {
				bean.setExCnpjcpf(FormatadorCampo.formatarCNPJ(exped.getCNPJ()));
			} else if (exped.getCPF() != null) {
				bean.setExCnpjcpf(FormatadorCampo.formatarCPF(exped.getCPF()));
			}
			bean.setExInscricaoEstadual(exped.getIE());
			bean.setExRazaoSocial(exped.getXNome());
			if(exped.getFone() != null){
				bean.setExFone(exped.getFone());
			}
			TEndereco enderExped = exped.getEnderExped();
			bean.setExEndereco(DameUtil.montarEndereco(enderExped.getXLgr(), enderExped.getNro(),
					enderExped.getXCpl(), enderExped.getXBairro()));
			if(enderExped.getXCpl() != null){
				bean.setExComplemento(enderExped.getXCpl());
			}
			bean.setExXBairro(enderExped.getXBairro());
			bean.setExCMun(Long.parseLong(enderExped.getCMun()));
			bean.setExXMun(enderExped.getXMun());
			if(enderExped.getCEP() != null){
				bean.setExCep(FormatadorCampo.formatarCEP(enderExped.getCEP()));
			}
			bean.setExUf(enderExped.getUF().toString());
			if(enderExped.getCPais() != null){
				bean.setExCPais(enderExped.getCPais());
			}
			if(enderExped.getXPais() != null){
				bean.setExXPais(enderExped.getXPais());
			}
			
			// Email is passed through as is, including null.
			bean.setExEmail(exped.getEmail());
		}
	}
	
	/**
	 * Fills the recebedor when present, with the same field handling as the expedidor except that
	 * no phone is read.
	 */
	private void preencherRecebedor(RDacteBean bean, TCTe cte) {
		if(cte.getInfCte().getReceb() != null) {
			InfCte.Receb receb = cte.getInfCte().getReceb();
			
			if(receb.getCNPJ() != null) {
				bean.setRecCnpjcpf(FormatadorCampo.formatarCNPJ(receb.getCNPJ()));
			} else if (receb.getCPF() != null) {
				bean.setRecCnpjcpf(FormatadorCampo.formatarCPF(receb.getCPF()));
			}
			bean.setRecInscricaoEstadual(receb.getIE());
			bean.setRecRazaoSocial(receb.getXNome());
			
			TEndereco enderReceb = receb.getEnderReceb();
			
			bean.setRecEndereco(DameUtil.montarEndereco(enderReceb.getXLgr(), enderReceb.getNro(), 
					enderReceb.getXCpl(), enderReceb.getXBairro()));
			
			if(enderReceb.getXCpl() != null){
				bean.setRecxComplemento(enderReceb.getXCpl());
			}
			bean.setRecXBairro(enderReceb.getXBairro());
			bean.setRecCMun(Long.parseLong(enderReceb.getCMun()));
			bean.setRecXMun(enderReceb.getXMun());
			if(enderReceb.getCEP() != null){
				bean.setRecCep(FormatadorCampo.formatarCEP(enderReceb.getCEP()));
			}
			bean.setRecUf(enderReceb.getUF().toString());
			if(enderReceb.getCPais() != null){
				bean.setRecCPais(enderReceb.getCPais());
			}
			if(enderReceb.getXPais() != null){
				bean.setRecXPais(enderReceb.getXPais());
			}
			bean.setRecEmail(receb.getEmail());
		}
	}
	
	/**
	 * Fills the destinatário and, when given, the delivery location (locEnt). The location's
	 * identity and address fields come from the same locEnt element.
	 */
	private void preencherDestinatario(RDacteBean bean, TCTe cte) {
		if(cte.getInfCte().getDest() != null) {
			InfCte.Dest dest = cte.getInfCte().getDest();
			if(dest.getCNPJ() != null) {
				bean.setDesCnpjcpf(FormatadorCampo.formatarCNPJ(dest.getCNPJ()));
			} else if(dest.getCPF() != null){
				bean.setDesCnpjcpf(FormatadorCampo.formatarCPF(dest.getCPF()));
			}
			if(dest.getIE() != null) {
				bean.setDesInscricaoEstadual(dest.getIE());
			}
			
			bean.setDesRazaoSocial(dest.getXNome());
			if(dest.getFone() != null) {
				bean.setDesFone(dest.getFone());
			}
			
			if(dest.getISUF() != null) {
				bean.setDesISUF(dest.getISUF());
			}
			TEndereco enderDest = dest.getEnderDest();
			bean.setDesEndereco(DameUtil.montarEndereco(enderDest.getXLgr(), enderDest.getNro(), 
					enderDest.getXCpl(), enderDest.getXBairro()));
			
			if(enderDest.getXCpl() != null){
				bean.setDesXCompl(enderDest.getXCpl());
			}
			
			bean.setDesBairroDistrito(enderDest.getXBairro());
			bean.setDesCMun(Long.parseLong(enderDest.getCMun()));
			bean.setDesXMunicipio(enderDest.getXMun());
			if(enderDest.getCEP() != null){
				bean.setDesCep(FormatadorCampo.formatarCEP(enderDest.getCEP()));
			}
			
			bean.setDesUf(enderDest.getUF().toString());
			if(enderDest.getCPais() != null){
				bean.setDesCPais(enderDest.getCPais());
			}
			if(enderDest.getXPais() != null){
				bean.setDesXPais(enderDest.getXPais());
			}
			bean.setDesEmail(dest.getEmail());
			if(dest.getLocEnt() != null) {
				if(dest.getLocEnt().getCNPJ() != null) {
					bean.setLocCnpjCpf(FormatadorCampo.formatarCNPJ(dest.getLocEnt().getCNPJ()));
				} else if(dest.getLocEnt().getCPF() != null) {
					bean.setLocCnpjCpf(FormatadorCampo.formatarCPF(dest.getLocEnt().getCPF()));
				}
				bean.setLocRazaoSocial(dest.getLocEnt().getXNome());
				
				TEndReEnt enderLoc = dest.getLocEnt();
				
				bean.setLocEndereco(DameUtil.montarEndereco(enderLoc.getXLgr(), enderLoc.getNro(), 
						enderLoc.getXCpl(), enderLoc.getXBairro()));
				if(enderLoc.getXCpl() != null){
					bean.setLocXCompl(enderLoc.getXCpl());
				}
				
				bean.setLocBairroDistrito(enderLoc.getXBairro());
				bean.setLocCMun(Long.parseLong(enderLoc.getCMun()));
				bean.setLocXMunicipio(enderLoc.getXMun());
				bean.setLocUf(enderLoc.getUF().toString());
			}
		}
	}
	
	/**
	 * Totals are parsed from decimal strings, so "1500.50" becomes 1500.5. Components are stored
	 * twice, as display strings and as Componente objects, both built from the same array in the
	 * same order.
	 */
	private void preencherVPrest(RDacteBean bean, TCTe cte) {
		VPrest vPrest = cte.getInfCte().getVPrest();
		bean.setVTPrest(Double.parseDouble(vPrest.getVTPrest()));
		bean.setVRec(Double.parseDouble(vPrest.getVRec()));
		if(vPrest.getCompArray() != null && vPrest.getCompArray().length > 0) {
			Comp[] comps = vPrest.getCompArray();
			bean.setComp(preencherComponente(comps));
			bean.setComponentes(preencherComponenteObj(comps));
		}
	}
	
	/**
	 * Takes the first ICMS group present, in the order 00, 20, 45, 60, 90, other UF, Simples
	 * Nacional, and writes a CST label plus that group's amounts. Group 45 sets only the CST text,
	 * and Simples Nacional sets only the indicator.
	 */
	private void preencherImpostos(RDacteBean bean, TCTe cte) {
		Imp imp = cte.getInfCte().getImp();
		if(imp.getICMS().getICMS00() != null) {
			ICMS00 icms00 = imp.getICMS().getICMS00();
			bean.setCst(icms00.getCST().toString() + " - tributação normal ICMS");
			bean.setBaseCalculoICMS(Double.parseDouble(icms00.getVBC()));
			bean.setValorICMS(Double.parseDouble(icms00.getVICMS()));
			bean.setAliquotaICMS(Double.parseDouble(icms00.getPICMS()));
		} else if(imp.getICMS().getICMS20() != null) {
			ICMS20 cst20 = imp.getICMS().getICMS20();
			bean.setCst(cst20.getCST().toString() + " - tributação com BC reduzida do ICMS");
			bean.setPRedBC(Double.parseDouble(cst20.getPRedBC()));
			bean.setBaseCalculoICMS(Double.parseDouble(cst20.getVBC()));
			bean.setValorICMS(Double.parseDouble(cst20.getVICMS()));
			bean.setAliquotaICMS(Double.parseDouble(cst20.getPICMS()));
		} else if(imp.getICMS().getICMS45() != null) {
			ICMS45 icms45 = imp.getICMS().getICMS45();
			String cstDesc = "";
			// CST 40, 41 and 51 get a description, and any other code in this group is shown bare.
			// For example, 41 gives "41 - ICMS não tributada".
			switch (intValue(icms45.getCST())) {
			case 40:
				cstDesc = " - ICMS isenção";
				break;
			case 41:
				cstDesc = " - ICMS não tributada";
				break;
			case 51:
				cstDesc = " - ICMS diferido";
				break;
			default:
				break;
			}
			bean.setCst(icms45.getCST().toString() + cstDesc);
		} else if (imp.getICMS().getICMS60() != null) {
			ICMS60 icms60 = imp.getICMS().getICMS60();
			// For substitution, the retained base, value and rate go into the same bean fields
			// that the normal ICMS groups use.
			bean.setCst(icms60.getCST().toString() + " - recolhimento do ICMS por ST");
			bean.setBaseCalculoICMS(Double.parseDouble(icms60.getVBCSTRet()));
			bean.setValorICMS(Double.parseDouble(icms60.getVICMSSTRet()));
			bean.setAliquotaICMS(Double.parseDouble(icms60.getPICMSSTRet()));
			if(icms60.getVCred() != null) {
				bean.setVCred(Double.parseDouble(icms60.getVCred()));
			}
		} else if(imp.getICMS().getICMS90() != null) {
			ICMS90 icms90 = imp.getICMS().getICMS90();
			bean.setCst(icms90.getCST().toString() + " - ICMS Outros");
			if(icms90.getPRedBC() != null) {
				bean.setPRedBC(Double.parseDouble(icms90.getPRedBC()));
			}
			bean.setBaseCalculoICMS(Double.parseDouble(icms90.getVBC()));
			bean.setValorICMS(Double.parseDouble(icms90.getVICMS()));
			bean.setAliquotaICMS(Double.parseDouble(icms90.getPICMS()));
			if(icms90.getVCred() != null) {
				bean.setVCred(Double.parseDouble(icms90.getVCred()));
			}
		} else if(imp.getICMS().getICMSOutraUF() != null) {
			ICMSOutraUF icmsOutraUF = imp.getICMS().getICMSOutraUF();
		
	    	bean.setCst(icmsOutraUF.getCST().toString() + " - ICMS devido é Outra UF de início da prestação");
	    	bean.setBaseCalculoICMS(Double.parseDouble(icmsOutraUF.getVBCOutraUF()));
	    	bean.setValorICMS(Double.parseDouble(icmsOutraUF.getVICMSOutraUF()));
	    	bean.setAliquotaICMS(Double.parseDouble(icmsOutraUF.getPICMSOutraUF()));
	    	
	    	if(icmsOutraUF.getPRedBCOutraUF() != null) {
	    		bean.setPRedBC(Double.parseDouble(icmsOutraUF.getPRedBCOutraUF()));
	    	}	    	
	    } else if(imp.getICMS().getICMSSN() != null) {
	    	ICMSSN icmsSN = imp.getICMS().getICMSSN();
	    	bean.setSimplesNacional(intValue(icmsSN.getIndSN()));
	    }
		// Total taxes and additional fiscal information are read whatever ICMS group matched,
		// including when none did.
		if(imp.getVTotTrib() != null) {
				bean.setVTotTrib(Double.parseDouble(imp.getVTotTrib()));
		}
		if(imp.getInfAdFisco() != null) {
				bean.setInfoAdFisco(imp.getInfAdFisco());
		}		
	}

	/**
	 * Fills the normal-CT-e block: cargo, quantities, containers, prior documents, insurance,
	 * modal, dangerous goods, new vehicles, billing and substitution. It is static and protected
	 * and uses only its arguments and the logger.
	 */
	protected static void preencherInfCteNorm(RDacteBean bean, TCTe.InfCte.InfCTeNorm infNorm) {
		
		InfCarga infCarga = infNorm.getInfCarga();
		// The cargo value is optional, while the predominant product and quantities are read
		// directly.
		if(infNorm.getInfCarga().getVCarga() != null) {
			bean.setInfCteNormVMerc(Double.parseDouble(infCarga.getVCarga()));
		}
		bean.setInfCteNormProdPred(infCarga.getProPred());
		if(infCarga.getXOutCat() != null) {
			bean.setInfCteNormXOutCat(infCarga.getXOutCat());
		}
		
		// The same quantity array feeds two different bean setters.
		bean.setInfCteNormInfQ(infCarga.getInfQArray());
		
		bean.setInfCteNormInfQMap(infCarga.getInfQArray());
		
		if(infNorm.getContQtArray() != null && infNorm.getContQtArray().length > 0) {
			bean.setInfCteNormContQToCTe104(infNorm.getContQtArray());
		}
		
		// Prior-document issuers are set only when docAnt exists.
		if(infNorm.getDocAnt() != null) {
			bean.setInfCteNormEmitAntToCTe104(infNorm.getDocAnt().getEmiDocAntArray());
		}
		
		if(infNorm.getSegArray() != null && infNorm.getSegArray().length > 0) {
			bean.setInfCteNormSeguroToCTe104(infNorm.getSegArray());
		}
		
		// A modal that fails to parse is logged, and the remaining sections are still filled.
		try {
			preencherInfCteNormModal(bean, infNorm);
		} catch (XmlException e) {
			LOGGER.error("Falha ao preencher os dados do Modal da tag infCteNorm: ", e);
		}
		
		if(infNorm.getPeriArray() != null && infNorm.getPeriArray().length > 0){
			bean.setInfCteNormPeriToCTe104(infNorm.getPeriArray());
		}
		
		if(infNorm.getVeicNovosArray() != null && infNorm.getVeicNovosArray().length > 0) {
			bean.setInfCteNormVeicNovoToCTe104(infNorm.getVeicNovosArray());
		}
		// Billing and substitution run after the modal, whether or not the modal parsed.
		preencherInfCteNormCobranca(bean, infNorm);
		
		preencherInfCteNormSubstituicao(bean, infNorm);	
	}

	/**
	 * Builds a billing holder only when cobr exists. The invoice and each duplicate are created
	 * through the holder, and each of their fields is optional. Due dates use
	 * converterDataStringForDate, unlike the converteDhStringForDate calls elsewhere.
	 */
	private static void preencherInfCteNormCobranca(RDacteBean bean, TCTe.InfCte.InfCTeNorm infNorm) {
		if(infNorm.getCobr() != null) {
			InfCteNormCobranca infCteNormCobr = new InfCteNormCobranca();
			InfCTeNorm.Cobr cobr = infNorm.getCobr();
			if(cobr.getFat() != null) {
				InfCTeNorm.Cobr.Fat fat = cobr.getFat();
				InfCteNormCobranca.Fatura fatura = infCteNormCobr.newFatura();
				if(fat.getNFat() != null) {
					fatura.setnFat(fat.getNFat());
				}
				if(fat.getVOrig() != null) {
					fatura.setvOrig(Double.parseDouble(fat.getVOrig()));
				}
				if(fat.getVDesc() != null) {
					fatura.setvDesc(Double.parseDouble(fat.getVDesc()));
				}
				if(fat.getVLiq() != null) {
					fatura.setvLiq(Double.parseDouble(fat.getVLiq()));
				}
				infCteNormCobr.setFatura(fatura);
			}
			if(cobr.getDupArray() != null && cobr.getDupArray().length > 0) {
				Dup[] dups = cobr.getDupArray();
				List<Duplicata> dupList = new ArrayList<>();
				// Duplicates keep document order. An entry with every field absent is still added,
				// empty.
				for (Dup dup : dups) {
					InfCteNormCobranca.Duplicata duplicata = infCteNormCobr.newDuplicata();
					if(dup.getNDup() != null) {
						duplicata.setnDup(dup.getNDup());
					}
					if(dup.getDVenc() != null) {
						duplicata.setdVenc(XmlBeanUtilCte.converterDataStringForDate(dup.getDVenc()));
					}
					if(dup.getVDup() != null) {
						duplicata.setvDup(Double.parseDouble(dup.getVDup()));
					}
					dupList.add(duplicata);
				}
				infCteNormCobr.setDups(dupList);
			}
			bean.setInfCteNormCobr(infCteNormCobr);
		}
	}
	
	/**
	 * Detects the transport mode by searching the serialized infModal XML for a tag ending such as
	 * "rodo>". This matches opening and closing tags, with or without a namespace prefix. The
	 * first match in the order road, air, rail, pipeline, water wins, and DacteUtil1_04 reparses
	 * the text into that mode's document. An unrecognised mode is only logged, and XmlException
	 * from reparsing propagates to the caller.
	 */
	protected static void preencherInfCteNormModal(RDacteBean bean, TCTe.InfCte.InfCTeNorm infNorm) throws XmlException {
		String modalNode = infNorm.getInfModal().xmlText();
		DacteUtil1_04 u = new DacteUtil1_04();
		if(modalNode.contains("rodo>")) {
			RodoDocument rodo = null;
			rodo = u.getRodoDocumentFromModalNode(modalNode);
			bean.setInfCteNormRodoToCTe104(rodo.getRodo());
		} else if(modalNode.contains("aereo>")) {
			AereoDocument aereo = null;
			aereo = u.getAereoDocumentFromModalNode(modalNode);
			bean.setInfCteNormAereoToCTe104(aereo.getAereo());
		} else if(modalNode.contains("ferrov>")) {
			FerrovDocument ferrov  = null;	
			ferrov = u.getFerrovDocumentFromModalNode(modalNode);
			bean.setInfCteNormFerrovToCTe104(ferrov.getFerrov());
		} else if(modalNode.contains("duto>")) {
			DutoDocument duto = null;
			duto = u.getDutoDocumentFromModalNode(modalNode);
			bean.setInfCteNormDutoToCTe104(duto.getDuto());
		} else if(modalNode.contains("aquav>")) {
			AquavDocument aquav = null;
			aquav = u.getAquavDocumentFromModalNode(modalNode);
			bean.setInfCteNormAquavToCTe104(aquav.getAquav());
		} else {
			LOGGER.error("Nenhum modal reconhecido:\n" + modalNode);
		}
	}
	
	
	/**
	 * Fills substitution data. The substituted CT-e key is always set, then at most one tax-payer
	 * reference, in the order CT-e key, NF-e key, paper NF.
	 */
	private static void preencherInfCteNormSubstituicao(RDacteBean bean, TCTe.InfCte.InfCTeNorm infNorm) {
		if(infNorm.getInfCteSub() != null) {
			InfCteSub info = infNorm.getInfCteSub();
			// chCte is dereferenced without a check, and formatarChaveAcesso is applied to its
			// string form.
			bean.setSubsChCte(FormatadorCampo.formatarChaveAcesso(info.getChCte().toString()));
			if(info.getTomaICMS() != null) {
				InfCTeNorm.InfCteSub.TomaICMS tomaICMS = info.getTomaICMS();
				if(tomaICMS.getRefCte() != null) {
					bean.setSubsRefCte(FormatadorCampo.formatarChaveAcesso(tomaICMS.getRefCte().toString()));
				} else if (tomaICMS.getRefNFe() != null) {
					bean.setSubsRefNfe(FormatadorCampo.formatarChaveAcesso(tomaICMS.getRefNFe().toString()));
				} else if (tomaICMS.getRefNF() != null) {
					bean.setSubsCnpj(FormatadorCampo.formatarCNPJ(tomaICMS.getRefNF().getCNPJ()));
					bean.setSubsMod(tomaICMS.getRefNF().getMod().toString());
					bean.setSubsSerie(tomaICMS.getRefNF().getSerie());
					if(tomaICMS.getRefNF().getSubserie() != null) {
						bean.setSubsSubSerie(tomaICMS.getRefNF().getSubserie());
					}
					bean.setSubsNro(tomaICMS.getRefNF().getNro());
					// For a paper NF reference, the value is parsed as a double and the emission
					// date is converted from its XML string.
					bean.setSubsValor(Double.parseDouble(tomaICMS.getRefNF().getValor()));
					bean.setSubsDEmi(XmlBeanUtilCte.converteDhStringForDate(tomaICMS.getRefNF().getDEmi()));
				}

			} else {
				info.getTomaNaoICMS();
			}
		}
	}
	
	/**
	 * Builds one InfCTeComp per complemented CT-e, with its key, total value, joined components
	 * and ICMS data. The ICMS data uses the same group precedence and labels as preencherImpostos.
	 */
	private List<InfCTeComp> preencherInfCteComp(InfCteComp[] infComp) {
		List<InfCTeComp> lista = new ArrayList<>();
		for (InfCteComp inf : infComp) {
			InfCTeComp info = new InfCTeComp();
			info.setChaveAcesso(FormatadorCampo.formatarChaveAcesso(inf.getChave()));
			info.setVPrest(Double.parseDouble(inf.getVPresComp().getVTPrest()));
			
			// Components are joined as name, " - ", raw value text, separated by "; ". For
			// example, FRETE 100.00 and PEDAGIO 5.00 give "FRETE - 100.00; PEDAGIO - 5.00". Unlike
			// preencherComponente, the value is not reformatted.
			if(inf.getVPresComp().getCompCompArray().length > 0) {
				StringBuilder sb = new StringBuilder(128);
				
				CompComp[] comp = inf.getVPresComp().getCompCompArray();
				for (int i = 0; i < comp.length; i++) {
					if (i > 0) {
						sb.append("; ");
					}
					
					sb.append(comp[i].getXNome());
					sb.append(" - ");
					sb.append(comp[i].getVComp());
				}
				info.setComp(sb.toString());
			}
			// impComp is dereferenced without a check, so each element must carry its tax block.
			ImpComp impComp = inf.getImpComp();
			TImp imp = impComp.getICMSComp();
			if(imp.getICMS00() != null) {
				ICMS00 icms00 = imp.getICMS00();
				info.setCst(icms00.getCST().toString() + " - tributação normal ICMS");
				info.setBaseCalculoICMS(Double.parseDouble(icms00.getVBC()));
				info.setValorICMS(Double.parseDouble(icms00.getVICMS()));
				info.setAliquotaICMS(Double.parseDouble(icms00.getPICMS()));
			} else if(imp.getICMS20() != null) {
				ICMS20 icms20 = imp.getICMS20();
				info.setCst(icms20.getCST().toString() + " - tributação com BC reduzida do ICMS");
				info.setPRedBC(Double.parseDouble(icms20.getPRedBC()));
				info.setBaseCalculoICMS(Double.parseDouble(icms20.getVBC()));
				info.setValorICMS(Double.parseDouble(icms20.getVICMS()));
				info.setAliquotaICMS(Double.parseDouble(icms20.getPICMS()));
			} else if(imp.getICMS45() != null) {
				ICMS45 icms45 = imp.getICMS45();
				String cstDesc = "";
				switch (intValue(icms45.getCST())) {
				case 40:
					cstDesc = " - ICMS isenção";
					break;
				case 41:
					cstDesc = " - ICMS não tributada";
					break;
				case 51:
					cstDesc = " - ICMS diferido";
					break;
				default:
					break;
				}
				info.setCst(icms45.getCST().toString() + cstDesc);
			} else if (imp.getICMS60() != null) {
				ICMS60 icms60 = imp.getICMS60();
				info.setCst(icms60.getCST().toString() + " - recolhimento do ICMS por ST");
				info.setBaseCalculoICMS(Double.parseDouble(icms60.getVBCSTRet()));
				info.setValorICMS(Double.parseDouble(icms60.getVICMSSTRet()));
				info.setAliquotaICMS(Double.parseDouble(icms60.getPICMSSTRet()));
				if(icms60.getVCred() != null) {
					info.setVCred(Double.parseDouble(icms60.getVCred()));
				}
			} else if(imp.getICMS90() != null) {
				ICMS90 icms90 = imp.getICMS90();
				info.setCst(icms90.getCST().toString() + " - ICMS Outros");
				if(icms90.getPRedBC() != null) {
					info.setPRedBC(Double.parseDouble(icms90.getPRedBC()));
				}
				info.setBaseCalculoICMS(Double.parseDouble(icms90.getVBC()));
				info.setValorICMS(Double.parseDouble(icms90.getVICMS()));
				info.setAliquotaICMS(Double.parseDouble(icms90.getPICMS()));
				if(icms90.getVCred() != null) {
					info.setVCred(Double.parseDouble(icms90.getVCred()));
				}
			} else if(imp.getICMSOutraUF() != null) {
				ICMSOutraUF icmsOutraUF = imp.getICMSOutraUF();
				
		    	info.setCst(icmsOutraUF.getCST().toString() + " - ICMS devido é Outra UF de início da prestação");
		    	info.setBaseCalculoICMS(Double.parseDouble(icmsOutraUF.getVBCOutraUF()));
		    	info.setValorICMS(Double.parseDouble(icmsOutraUF.getVICMSOutraUF()));
		    	info.setAliquotaICMS(Double.parseDouble(icmsOutraUF.getPICMSOutraUF()));
		    	
		    	if(icmsOutraUF.getPRedBCOutraUF() != null) {
		    		info.setPRedBC(Double.parseDouble(icmsOutraUF.getPRedBCOutraUF()));
		    	}	    	
		    } else if(imp.getICMSSN() != null) {
		    	ICMSSN icmsSN = imp.getICMSSN();
		    	info.setSimplesNacional(intValue(icmsSN.getIndSN()));
		    }
			if(impComp.getInfAdFisco() != null) {
				info.setInfoAdFisco(impComp.getInfAdFisco());
			}
			lista.add(info);
		}
		return lista;
	}
	
	/**
	 * Maps each paper NF to an InformacoesNF. The six amounts are required and parsed as doubles,
	 * while weight, PIN and pickup location are optional.
	 */
	private List<InformacoesNF> preencherInfNF(InfNF[] infNFArray) {
		List<InformacoesNF> lista = new ArrayList<>();
		for (InfNF inf : infNFArray) {
			InformacoesNF info = new InformacoesNF();
			if(inf.getNRoma() != null){
				info.setNRoma(inf.getNRoma());
			}
			if(inf.getNPed() != null){
				info.setNPed(inf.getNPed());
			}
			info.setModelo(inf.getMod().toString());
			info.setSerie(inf.getSerie());
			info.setNDoc(inf.getNDoc());
			// Data.toDate with the yyyy-MM-dd pattern parses the date-only dEmi.
			info.setDEmi(Data.toDate(inf.getDEmi(), "yyyy-MM-dd"));

			info.setVBC(Double.parseDouble(inf.getVBC()));
			info.setVICMS(Double.parseDouble(inf.getVICMS()));
			info.setVBCST(Double.parseDouble(inf.getVBCST()));
			info.setVST(Double.parseDouble(inf.getVST()));
			info.setVProd(Double.parseDouble(inf.getVProd()));
			info.setVNF(Double.parseDouble(inf.getVNF()));
			info.setNCFOP(inf.getNCFOP());
			if(inf.getNPeso() != null){
				info.setNPeso(Double.parseDouble(inf.getNPeso()));
			}
			if(inf.getPIN() != null){
				info.setPin(inf.getPIN());
			}
			// A pickup location, if present, adds its document, name, a street line of the form
			// "street, number", and the other address parts.
			if(inf.getLocRet() != null) {
				if(inf.getLocRet().getCNPJ() != null){
					info.setCnpjcpf(FormatadorCampo.formatarCNPJ(inf.getLocRet().getCNPJ()));
				} else if(inf.getLocRet().getCPF() != null) {
					info.setCnpjcpf(FormatadorCampo.formatarCPF(inf.getLocRet().getCPF()));
				}
				
				info.setRazaoSocial(inf.getLocRet().getXNome());
				TEndReEnt enderinf = inf.getLocRet();
				StringBuffer sb = new StringBuffer();
				sb.append(enderinf.getXLgr()).append(", ").append(enderinf.getNro());
				info.setEndereco(sb.toString());
				if(enderinf.getXCpl() != null){
					info.setXComplemento(enderinf.getXCpl());
				}
				info.setXBairro(enderinf.getXBairro());
				info.setCMun(Long.parseLong(enderinf.getCMun()));
				info.setXMun(enderinf.getXMun());
				info.setUf(enderinf.getUF().toString());
			}
			lista.add(info);
		}
		return lista;
	}
	
	/**
	 * NF-e entries carry only the unformatted key and the optional PIN.
	 */
	private List<InformacoesNFe> preencherInfNFe(InfNFe[] infNFeArray) {
		List<InformacoesNFe> lista = new ArrayList<>();
		for (InfNFe inf : infNFeArray) {
			InformacoesNFe info = new InformacoesNFe();
			info.setChaveAcesso(inf.getChave());
			if(inf.getPIN() != null){
				info.setPin(inf.getPIN());
			}
			lista.add(info);
		}
		return lista;
	}
	
	/**
	 * Other documents keep their type code as text, an optional description, number and value, and
	 * an emission date parsed with the yyyy-MM-dd pattern.
	 */
	private List<InformacoesOutros> preencherInfOutros(InfOutros[] infOutrosArray) {
		List<InformacoesOutros> lista = new ArrayList<>();
		for (InfOutros inf : infOutrosArray) {
			InformacoesOutros info = new InformacoesOutros();
			info.setTpDoc(inf.getTpDoc().toString());
			
			if(inf.getDescOutros() != null){
				info.setDescOutros(inf.getDescOutros().toString());
			}
			
			if(inf.getNDoc() != null){
				info.setNDoc(inf.getNDoc());
			}
			info.setDEmi(Data.toDate(inf.getDEmi(), "yyyy-MM-dd"));
			if(inf.getVDocFisc() != null){
				info.setVDocDisc(Double.parseDouble(inf.getVDocFisc()));
			}
			lista.add(info);
		}
		return lista;
	}
	
	/**
	 * Returns the passage names in document order. It is called only when at least one passage
	 * exists.
	 */
	private List<String> preencherPass(Pass[] pass) {
		List<String> listaPass = new ArrayList<>();
		for (Pass aux : pass) {
			listaPass.add(aux.getXPass());
		}
		return listaPass;
	}

	/**
	 * Builds display lines "name / value". The value goes through Double.parseDouble and back to
	 * text, so "120.50" prints as 120.5, and values of ten million or more print in exponent form.
	 */
	private List<String> preencherComponente(Comp[] comp) {
		List<String> lista = new ArrayList<>();
		for (Comp aux : comp) {
			StringBuilder sb = new StringBuilder();
			sb.append(aux.getXNome());
			sb.append(" / ");
			sb.append(Double.parseDouble(aux.getVComp()));
			lista.add(sb.toString());
		}
		return lista;
	}

	/**
	 * Builds the same components as objects with a numeric value, parallel to the strings above.
	 */
	private List<Componente> preencherComponenteObj(Comp[] comp) {
		List<Componente> componentes = new ArrayList<>();
		for (Comp aux : comp) {
			Componente componente = new Componente();
			componente.setNome(aux.getXNome());
			componente.setValor(Double.parseDouble(aux.getVComp()));
			componentes.add(componente);
		}
		return componentes;
	}
	
	/**
	 * Each text is followed by a newline, so the result ends with one. For example, texts A and B
	 * give A, newline, B, newline. An empty array gives an empty string.
	 */
	private String preencherObsCont(ObsCont[] obs) {
		
		StringBuilder sb = new StringBuilder();
		for (ObsCont aux : obs) {
			sb.append(aux.getXTexto());
			sb.append("\n");
		}
		
		return sb.toString();
	}
	
	/**
	 * Joins fiscal observations the same way, with each text followed by a newline.
	 */
	private String preencherObsFisco(ObsFisco[] obsFisco) {
		
		StringBuilder sb = new StringBuilder();
		for (ObsFisco aux : obsFisco) {
			sb.append(aux.getXTexto());
			sb.append("\n");
		}
		
		return sb.toString();
	}
	
	
	/**
	 * Returns the first insurance entry when it is non-null, or else a new empty Seguro. An empty
	 * list also gives a new Seguro, and a null list throws NullPointerException.
	 */
	public static Seguro obtemSeguro(List<Seguro> lista){
		
		if(!lista.isEmpty()){
			Seguro seg = lista.get(0);
			if(seg != null){
				return seg;
			}
		}
		return new Seguro();
	}
	
	/**
	 * Builds the 37-digit additional contingency barcode. The fields are: UF code (2), tpEmis (2),
	 * destinatário or remetente CNPJ/CPF (14), service total (14), own-ICMS flag (1), ST flag (1),
	 * emission day (2), then a modulo-11 check digit.
	 */
	private String montarCodigoBarrasAdicional(TCTe cte) {
		StringBuilder codAdicional = new StringBuilder(36);
		TCTe.InfCte infCTe = cte.getInfCte();
		TCTe.InfCte.Ide ide= infCTe.getIde();
		String cUFDestRem = "99";
		// tpEmis is fitted to two characters by Texto.alinhaDireitaTruncado, with an empty pad
		// string.
		String tpEmis = Texto.alinhaDireitaTruncado(ide.getTpEmis().toString(), 2, "");
		String cnpjCPFDestRem = "00000000000000";
		String valorCTe = "00000000000000";
		String isICMSProprio = "1";
		String isICMSST = "2";
		String diaEmissaoCTe = "00";
		
		// The destinatário takes precedence over the remetente. With neither present, the defaults
		// above stay: "99", fourteen zeros for the CNPJ/CPF, and "1"/"2" for the flags.
		if(infCTe.getDest() != null) {
			TCTe.InfCte.Dest dest = infCTe.getDest();
			if(dest.getCNPJ() != null){
				cnpjCPFDestRem = dest.getCNPJ();	
			} else if(dest.getCPF() != null) {
				// A CPF has 11 digits, so it is zero-filled to the 14-character width that a CNPJ
				// occupies.
				cnpjCPFDestRem = Texto.alinhaDireitaTruncado(dest.getCPF(), 14, "0");
			}
			String uf = dest.getEnderDest().getUF().toString();
			
			// A foreign address (UF "EX") keeps the "99" default. Any other UF is mapped to its
			// numeric code through UF.fromSigla.
			if (!"EX".equals(uf)) {
				cUFDestRem = UF.fromSigla(uf).getCodIbgeString();
			}
		} else if(infCTe.getRem() != null) {
			TCTe.InfCte.Rem rem = infCTe.getRem();
			if(rem.getCNPJ() != null){
				cnpjCPFDestRem = rem.getCNPJ();	
			} else if(rem.getCPF() != null) {
				cnpjCPFDestRem = Texto.alinhaDireitaTruncado(rem.getCPF(), 14, "0");
			}
			String uf = rem.getEnderReme().getUF().toString();
			if (!"EX".equals(uf)) {
				cUFDestRem = UF.fromSigla(uf).getCodIbgeString();
			}
		}
				
		//- 2 cUF do Destinatário ou Remetente
		codAdicional.append(cUFDestRem);
		//- 2 tpEmis
		codAdicional.append(tpEmis);
		//- 14 CNPJ/CPF do Destinatário ou Remetente
		codAdicional.append(cnpjCPFDestRem);
		// Decimal separators are stripped before padding. For example, vTPrest "1500.50" becomes
		// "150050" and is then zero-filled to 14 characters. The last two digits are cents only
		// when the XML value has two decimals.
		valorCTe = Texto.alinhaDireitaTruncado(infCTe.getVPrest().getVTPrest().replaceAll("[\\.,]", ""), 14, "0");
		// - 14 valor total da prestação (campo vTPrest)
		codAdicional.append(valorCTe);
		// The ICMS flags depend on which group of the main tax block is present.
		TCTe.InfCte.Imp imposto = infCTe.getImp();
		TImp icms = imposto.getICMS();
		// The own-ICMS flag is "2" for CST 45, Simples Nacional or other-UF ICMS, and "1"
		// otherwise. The ST flag is "1" only for ICMS60.
		if(icms.getICMS45() != null || icms.getICMSSN() != null || icms.getICMSOutraUF() != null) {
			isICMSProprio = "2";
		}
		if(icms.getICMS60() != null) {
			isICMSST = "1";
		}
		codAdicional.append(isICMSProprio);
		codAdicional.append(isICMSST);
		
		//- 2 dados de ICMS
		diaEmissaoCTe = getDiaEmissao(infCTe.getIde().getDhEmi());
		codAdicional.append(diaEmissaoCTe);
		// - 2 dia de emissão do CT-e 
		String vNum_SemDigito = "00000000000" + codAdicional.toString();

        // digito verificador pelo modulo 11, pesos de 2 a 9 da direita para a esquerda
        int vSomaProduto = 0;
        int vMultiplicador = 2;
        
        // Walks right to left with weights 2 to 9, repeating. Index 0 is skipped, but it is always
        // a prefix zero. Every character must be a digit, or Integer.parseInt throws
        // NumberFormatException.
        for (int x = vNum_SemDigito.length() - 1; x > 0; x--) {
        	int vProduto = Integer.parseInt("" + vNum_SemDigito.charAt(x)) * vMultiplicador;
            vSomaProduto += vProduto;

            if (vMultiplicador < 9) {
                  vMultiplicador += 1;
            } else {
                  vMultiplicador = 2;
            }
        }
        
        // vResto is the sum modulo 11. A sum of 95 gives 95 - 88 = 7 and digit 4. A sum of 100
        // gives remainder 1 and digit 10, which becomes 0 below. A remainder of 0 gives 11, which
        // also becomes 0.
        int vResto = vSomaProduto - ((vSomaProduto / 11) * 11);
        int vDigito = 11 - vResto;

        if (vDigito == 11 || vDigito == 10) {
              	vDigito = 0;
        }
        
        String dv = String.valueOf(vDigito);
        // The check digit is appended as the 37th character.
        codAdicional.append(dv);
		return codAdicional.toString();
	}
	
	/**
	 * Returns the two day digits of a timestamp shaped as year-month-day, 'T',
	 * hours:minutes:seconds. Any text without that shape gives "00".
	 */
	private String getDiaEmissao(String dataDeEmissao) {
		String padrao = "([0-9]{4}-[0-9]{2}-)([0-9]{2})(T[0-9]{2}:[0-9]{2}:[0-9]{2})";  
        Pattern pat = Pattern.compile(padrao);  
        Matcher mat = pat.matcher(dataDeEmissao);
        // find() allows a timezone suffix or other text around the match. Group 2 is the part
        // between the second dash and the T.
        if (mat.find()) {
        	return mat.group(2);	
        } else {
        	return "00";
        }
        
	}
	
	/**
	 * Returns false for this 1.04 generator.
	 */
	@Override
	public boolean deveUsarNovoJasper() {
		return false;
	}

	
}
