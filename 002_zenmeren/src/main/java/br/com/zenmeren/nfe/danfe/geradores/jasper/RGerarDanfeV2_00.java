/*
 * Fills a DANFE report bean from a version 2.00 NF-e XML bean (TNFe), as the version-specific part
 * of the generic RGerarDame generator. preencherBean drives the fill by calling one helper per
 * section of InfNFe (identification, emitter, access key, recipient, delivery place, items,
 * totals, transport, billing, additional information). Each helper writes formatted strings,
 * parsed doubles and dates into the same RDanfeBean. preencherProdutos builds one child bean per
 * item, each holding a back-reference to that parent. The static montarCodigoBarrasInfoAdic packs
 * recipient, totals and issue day into a numeric barcode string closed by a modulo-11 check digit.
 * Numeric XML strings are mostly read with Double.parseDouble, so a malformed or missing mandatory
 * value ends the fill with an exception.
 */
package br.com.zenmeren.nfe.danfe.geradores.jasper;

import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.nfe.danfe.Duplicata;
import br.com.zenmeren.nfe.danfe.Medicamentos;
import br.com.zenmeren.nfe.danfe.RDanfeBean;
import br.com.zenmeren.nfe.danfe.RDanfeProdutosBean;
import br.com.zenmeren.nfe.util.ChaveAcessoUtil;
import br.com.zenmeren.nfe.util.DameUtil;
import br.com.zenmeren.nfe.util.XmlBeanUtil;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.Extenso;
import br.com.zenmeren.util.FormatadorCampo;
import br.com.zenmeren.util.Numero;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;
import br.inf.portalfiscal.nfe2_00.TEnderEmi;
import br.inf.portalfiscal.nfe2_00.TEndereco;
import br.inf.portalfiscal.nfe2_00.TLocal;
import br.inf.portalfiscal.nfe2_00.TNFe;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Cobr;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Cobr.Dup;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Cobr.Fat;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Dest;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.COFINS;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.COFINS.COFINSAliq;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.COFINS.COFINSOutr;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.COFINS.COFINSQtde;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.COFINSST;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.ICMS;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMS00;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMS10;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMS20;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMS30;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMS51;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMS60;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMS70;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMS90;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMSPart;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN101;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN102;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN201;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN202;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN500;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN900;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.ICMS.ICMSST;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.IPI.IPITrib;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.ISSQN;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.PIS;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.PIS.PISAliq;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.PIS.PISOutr;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.PIS.PISQtde;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Imposto.PISST;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Prod;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Prod.Med;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Det.Prod.VeicProd;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Emit;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Ide;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.InfAdic;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.InfAdic.ObsCont;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Total.ICMSTot;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Total.ISSQNtot;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Transp;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Transp.Transporta;
import br.inf.portalfiscal.nfe2_00.TNFe.InfNFe.Transp.Vol;
import br.inf.portalfiscal.nfe2_00.TVeiculo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Classe que captura os dados de um bean de nota fiscal para a versão 2.00 e gera um danfe.
 */
public class RGerarDanfeV2_00 extends RGerarDame<TNFe, RDanfeBean> {

	/**
	 * Shared by the static preencherProdutos and the instance helpers. Used to log discount parse
	 * failures and the custom stub text.
	 */
	private static Logger log = Logger.getLogger(RGerarDanfeV2_00.class);

	/**
	 * Construtor da classe da versão da 2.00.
	 * 
	 * @param danfe
	 *            local do template .jasper jasper para o danfe
	 * @param subdanfe
	 *            local do template .jasper jasper para o subdanfe
	 * @param logoPadrao
	 *            local da imagem padrão que será utilizada se o logo não for encontrado
	 */
	public RGerarDanfeV2_00(File danfe, File subdanfe, File logoPadrao) {
		// Template and fallback logo files are handed straight to RGerarDame; this class adds no
		// state of its own.
		super(danfe, subdanfe, logoPadrao);
	}

	/**
	 * Contrutor da classe da versão 2.00 com ConfigDame.
	 * 
	 * @param config
	 *            classe com as configurações para Dame.
	 */
	public RGerarDanfeV2_00(ConfigDame config) {
		// Every setting comes from ConfigDame through the base class.
		super(config);
	}

	/**
	 * Factory hook: gives the base class a fresh RDanfeBean, which preencherBean then fills.
	 */
	@Override
	protected RDanfeBean newBean() {
		return new RDanfeBean();
	}

	/**
	 * Fixed key that this generator hands to the base class for the sub-report parameter. Changing
	 * it changes the name under which the sub-report reaches the report.
	 */
	@Override
	protected String getNomeParametroSubRelatorio() {
		return "caminhoSubrelatorioDANFE";
	}

	/**
	 * Picks the CNPJ used for the document. The emitter's CNPJ wins when it is non-empty. An
	 * emitter identified only by CPF falls back to the CNPJ of the avulsa group, and only if that
	 * group exists and carries a non-empty CNPJ. In every other case it returns null, so callers
	 * must handle a missing value.
	 */
	@Override
	protected UCpfCnpj getCnpj(TNFe nfe) {
		if (StringUtils.isNotEmpty(nfe.getInfNFe().getEmit().getCNPJ())) {
			return new UCpfCnpj(nfe.getInfNFe().getEmit().getCNPJ());

			// Em caso de emissao avulsa (feita por pessoa fisica)
		} else if ((StringUtils.isNotEmpty(nfe.getInfNFe().getEmit().getCPF())) && (nfe.getInfNFe().getAvulsa() != null)
				&& (StringUtils.isNotEmpty(nfe.getInfNFe().getAvulsa().getCNPJ()))) {
			return new UCpfCnpj(nfe.getInfNFe().getAvulsa().getCNPJ());
		}

		return null;
	}

	/**
	 * String.matches needs the whole string to match, and the class matches exactly one character.
	 * So only the single-character numbers "0", "-", "." and "," count as insignificant. "00",
	 * "S/N" and "123" are all significant and get printed. A null number throws
	 * NullPointerException.
	 */
	private static boolean isNumeroEnderecoSignificativo(String nro) {
		return !nro.matches("[0\\-\\.,]");
	}

	/**
	 * Preenche o bean para a geração do danfe.
	 * 
	 * @param bean
	 *            bean do danfe para ser preenchido
	 * @param nfe
	 *            XMLBean com os dados da nota fiscal
	 * @param nProt
	 *            número do protocolo da nota
	 * @param dhProt
	 *            data de recebimento da nota
	 * @param custom
	 *            informações customizadas para a impressão no canhoto
	 * @param mensagemFisco
	 *            mensagem que será impressa na área dedicada ao fisco
	 */
	@Override
	@SuppressWarnings("deprecation")
	protected void preencherBean(RDanfeBean bean, TNFe nfe, Long nProt, Date dhProt, String custom, String mensagemFisco) {
		// The order of the calls below matters. Identification, emitter, access key, recipient and
		// delivery are written before the item loop, so every item bean gets a parent that already
		// carries them. Totals, transport, billing and additional information are written after
		// the loop.
		InfNFe inf = nfe.getInfNFe();

		// ** Determina as informações de impressão codificadas customizadas para o canhoto
		bean.setXmlCustomizado(custom);

		// ** Informações de protocolo
		bean.setNProt(nProt);
		// Protocol number and date come from the caller, not from the XML, and are stored as
		// given, null included.
		bean.setDhProt(dhProt);

		// ** Código de barras da informação adicional
		bean.setCodigoBarrasAdicional(montarCodigoBarrasInfoAdic(inf));
		// The additional-info barcode is built twice, once for its text and once for the image.
		// Both calls read the same InfNFe, so text and image match.
		bean.setCodigoBarrasAdicionalImagem(DameUtil.geraCodigoBarras(montarCodigoBarrasInfoAdic(inf)));

		// ** Informações da identificação da nota
		preencherIdentificacao(bean, inf);

		// ** Informações do Emitente
		preencherEmitente(bean, inf);

		// ** Informa a chave de acesso
		preencherAvulsa(bean, nfe);

		// ** Informações do Destinatário / Remetente
		preencherDestinatario(bean, inf);

		// ** Dados do local de entrega
		preencherLocalEntrega(bean, inf);

		// ** Produtos e serviços
		List<RDanfeProdutosBean> listaProdutos = new ArrayList<RDanfeProdutosBean>();
		// Items are kept in XML order. Each item bean is built with a reference to this bean,
		// which it holds as its parent.
		for (Det det : inf.getDetArray()) {
			listaProdutos.add(preencherProdutos(det, bean));
		}
		bean.setProdutos(listaProdutos);

		// ** Totais da NFe / ISSQN
		preencherTotalNFe(bean, inf);

		// ** Transportes
		preencherTransportes(bean, inf);

		// ** Fatura e duplicatas
		preencherCobranca(bean, inf);

		// ** Informações adicionais
		preencherInformacoesAdicionais(bean, inf);
	}

	/**
	 * Reads the ide group. tpEmis, tpAmb, indPag and tpNF are converted through toString and
	 * parsed as integers, so a non-numeric value throws NumberFormatException.
	 */
	private void preencherIdentificacao(RDanfeBean bean, InfNFe inf) {
		Ide ide = inf.getIde();
		bean.setTipoEmissao(Integer.parseInt(ide.getTpEmis().toString()));
		TIPO_EMISSAO tpEmis = TIPO_EMISSAO.fromValue(bean.getTipoEmissao());
		// The contingency flag is set only for the emission types that TIPO_EMISSAO marks as
		// prior-print contingency or SVC contingency. Every other type leaves it false.
		bean.setContingencia(tpEmis.isContingenciaImpressaoPrevia() || tpEmis.isContingenciaSvc());
		bean.setContingenciaData(XmlBeanUtil.getDataXmlDate(ide.getDhCont()));
		bean.setContingenciaJustificativa(ide.getXJust());
		// Homologation is detected by comparing the numeric tpAmb with the HOMOLOGACAO enum value.
		// Any other environment gives false.
		bean.setHomologacao(TIPO_AMBIENTE.HOMOLOGACAO.getValue() == Integer.parseInt(ide.getTpAmb().toString()));
		bean.setIndPagamento(Integer.parseInt(ide.getIndPag().toString()));
		bean.setTipoNFe(Integer.valueOf(ide.getTpNF().toString()));
		bean.setNumeroNota(Long.valueOf(ide.getNNF()));
		bean.setSerie(ide.getSerie());
		bean.setNaturezaOperacao(ide.getNatOp());
		bean.setDataEmissao(XmlBeanUtil.getDataXmlDate(ide.getDEmi()));

		// Exit or entry date and time are optional. The time is used only when the date is also
		// present.
		Date dsaient = XmlBeanUtil.getDataXmlDate(ide.getDSaiEnt());
		if (dsaient != null) {
			if (ide.getHSaiEnt() != null) {
				// The raw date string and the time string are joined with a single space and
				// parsed as "yyyy-MM-dd HH:mm:ss". The time is therefore stored as a full Date
				// carrying the exit date.
				Date hsaient = Data.toDate(ide.getDSaiEnt() + " " + ide.getHSaiEnt(), "yyyy-MM-dd HH:mm:ss");
				bean.setHoraSaida(hsaient);
				//Adiciona o campo hSaient ao bean
				bean.sethSaiEnt(hsaient);
			}
			bean.setDataEntrada(dsaient);
			//Adiciona o campo dSaient ao bean
			bean.setdSaiEnt(dsaient);
		}
	}

	/**
	 * Fills the sender (Rem) fields from emit. Optional values (trade name, ST registration,
	 * municipal registration) are only set when present, so a null in the XML leaves the bean's
	 * own default untouched.
	 */
	private void preencherEmitente(RDanfeBean bean, InfNFe inf) {
		Emit emit = inf.getEmit();
		String cpfCnpj;
		// A blank CNPJ, not just a null one, switches to CPF formatting.
		if (StringUtils.isNotBlank(emit.getCNPJ())) {
			cpfCnpj = FormatadorCampo.formatarCNPJ(emit.getCNPJ());
		} else {
			cpfCnpj = FormatadorCampo.formatarCPF(emit.getCPF());
		}
		bean.setRemCnpjcpf(cpfCnpj);
		bean.setRemRazaoSocial(emit.getXNome());

		if (emit.getXFant() != null) {
			bean.setRemFantasia(emit.getXFant());
		}

		preencherEnderecoEmitente(bean, emit.getEnderEmit());

		bean.setRemInscricaoEstadual(emit.getIE());

		if (emit.getIEST() != null) {
			bean.setRemInscricaoEstadualSubstituto(emit.getIEST());
		}
		// CNAE is copied only together with the municipal registration. A CNAE without IM is
		// ignored.
		if (emit.getIM() != null) {
			bean.setServicosInscricaoMunicipal(emit.getIM());
			bean.setRemCnae(emit.getCNAE());
		}

		// CRT is parsed through its string form, so a non-numeric CRT aborts the fill.
		bean.setCodigoRegimeTributario(Integer.parseInt(emit.getCRT().toString()));
	}

	/**
	 * Copies each emitter address part into its own bean field, then builds the combined address
	 * text. The complement and phone are stored as "" when absent, but the formatter receives the
	 * raw complement, so a null complement is skipped there and does not become ", ".
	 */
	private void preencherEnderecoEmitente(RDanfeBean bean, TEnderEmi endEmi) {
		String xLgr = endEmi.getXLgr();
		bean.setRemXLgr(xLgr);

		String nro = endEmi.getNro();
		bean.setRemNumero(nro);

		String xCpl = endEmi.getXCpl();
		bean.setRemXCpl(xCpl == null ? "" : xCpl);

		String xBairro = endEmi.getXBairro();
		bean.setRemXBairro(xBairro);

		String xMun = endEmi.getXMun();
		bean.setRemMunicipio(xMun);

		String uf = endEmi.getUF().toString();
		bean.setRemUf(uf);

		String cep = endEmi.getCEP();
		bean.setRemCep(cep);

		String telefone = endEmi.getFone();
		bean.setRemTelefone(telefone == null ? "" : telefone);

		String enderecoFormatado = preencherEnderecoEmitenteFormatadoParaDanfeDoRecebe(xLgr, nro, xCpl, xBairro, xMun, uf, cep);
		bean.setRemEndereco(enderecoFormatado);
	}

	/**
	 * Builds a two-line address: "street[, number][, complement] - district", a newline, then
	 * "city - UF[ - CEP: formatted]". For example, street "Rua A", number "0", no complement,
	 * district "Centro", city "Cidade", UF "SP" and no CEP give "Rua A - Centro\nCidade - SP". The
	 * number is dropped because "0" is insignificant. A null street or city is printed as the text
	 * "null".
	 */
	private String preencherEnderecoEmitenteFormatadoParaDanfeDoRecebe(String xLgr, String nro, String xCpl, String xBairro,
			String xMun, String uf, String cep) {
		StringBuilder endeEmi = new StringBuilder();
		endeEmi.append(xLgr);
		if (isNumeroEnderecoSignificativo(nro)) {
			endeEmi.append(", ");
			endeEmi.append(nro);
		}
		if (xCpl != null) {
			endeEmi.append(", ");
			endeEmi.append(xCpl);
		}
		// An empty complement ("" rather than null) still adds a ", " separator before the
		// district part.
		endeEmi.append(new StringBuilder(" - ").append(xBairro).append("\n").toString());
		endeEmi.append(new StringBuilder(String.valueOf(xMun)).append(" - ").append(uf).toString());
		if (cep != null) {
			endeEmi.append(new StringBuilder(" - CEP: ").append(Numero.formatarCEP(cep)).toString());
		}
		return endeEmi.toString();
	}

	/**
	 * Chooses where the access key comes from. For an avulsa note with a CNPJ, the key is
	 * extracted from the infNFe Id attribute. Otherwise it is assembled from the note data. In
	 * both branches the same key string feeds the masked text, the barcode text and the barcode
	 * image, so the three always agree.
	 */
	private void preencherAvulsa(RDanfeBean bean, TNFe nfe) {
		if ((nfe.getInfNFe().getAvulsa() != null) && (nfe.getInfNFe().getAvulsa().getCNPJ() != null)) {
			String chaveAcessoAvulsa = ChaveAcessoUtil.getChaveAcessoFromID(nfe.getInfNFe().getId());
			bean.setChaveAcesso(ChaveAcesso.getDanfeMask(chaveAcessoAvulsa));

			bean.setCodigoBarras(chaveAcessoAvulsa);
			bean.setCodigoBarrasImagem(DameUtil.geraCodigoBarras(chaveAcessoAvulsa));
		} else {
			String chaveAcesso = ChaveAcessoUtil.montarChaveAcesso(nfe);
			bean.setChaveAcesso(ChaveAcesso.getDanfeMask(chaveAcesso));

			bean.setCodigoBarras(chaveAcesso);
			bean.setCodigoBarrasImagem(DameUtil.geraCodigoBarras(chaveAcesso));
		}
	}

	/**
	 * Fills the recipient (Des) fields. Unlike the emitter, only a null CNPJ switches to CPF, so
	 * an empty CNPJ string is still formatted as a CNPJ.
	 */
	private void preencherDestinatario(RDanfeBean bean, InfNFe inf) {
		Dest dest = inf.getDest();
		bean.setDesRazaoSocial(dest.getXNome());
		bean.setDesInscricaoEstadual(dest.getIE());
		if (dest.getCNPJ() != null) {
			bean.setDesCnpjcpf(FormatadorCampo.formatarCNPJ(dest.getCNPJ()));
		} else {
			bean.setDesCnpjcpf(FormatadorCampo.formatarCPF(dest.getCPF()));
		}
		// The recipient address line holds only the street, number and complement. City, district,
		// CEP and UF go to separate fields.
		StringBuilder sb = new StringBuilder();
		TEndereco enderDest = dest.getEnderDest();
		String nro = enderDest.getNro();
		sb.append(enderDest.getXLgr());
		if (isNumeroEnderecoSignificativo(nro)) {
			sb.append(", ").append(nro);
		}
		if (enderDest.getXCpl() != null) {
			sb.append(", ").append(enderDest.getXCpl());
		}
		bean.setDesEndereco(sb.toString());
		bean.setDesMunicipio(enderDest.getXMun());
		bean.setDesFoneFax(FormatadorCampo.formatarFone(enderDest.getFone()));
		bean.setDesBairroDistrito(enderDest.getXBairro());
		bean.setDesCep(FormatadorCampo.formatarCEP(enderDest.getCEP()));
		bean.setDesUf(enderDest.getUF().toString());
		// pais
		bean.setDesPais(enderDest.getXPais());
	}

	/**
	 * The delivery place is optional. Without an entrega group, every Ent field keeps its prior
	 * value. Only the CNPJ is copied from the delivery group; a CPF there is not read.
	 */
	private void preencherLocalEntrega(RDanfeBean bean, InfNFe inf) {
		if (inf.getEntrega() != null) {
			TLocal enderEntrega = inf.getEntrega();
			StringBuilder sb = new StringBuilder();
			sb.append(enderEntrega.getXLgr());
			String nro = enderEntrega.getNro();
			if (isNumeroEnderecoSignificativo(nro)) {
				sb.append(", ").append(enderEntrega.getNro());
			}
			if (enderEntrega.getXCpl() != null) {
				sb.append(", ").append(enderEntrega.getXCpl());
			}
			bean.setEntCnpj(enderEntrega.getCNPJ());
			bean.setEntEndereco(sb.toString());
			bean.setEntMunicipio(enderEntrega.getXMun());
			bean.setEntBairroDistrito(enderEntrega.getXBairro());
			bean.setEntUf(enderEntrega.getUF().toString());
		}
	}

	/**
	 * Preenche as informações dos produtos para a geração do DANFE Pré-requisito: parentBean deve estar preenchido
	 * 
	 * @param det
	 *            Det do xml do produto
	 * @param parent
	 *            bean do danfe
	 * @return bean do produto para o danfe
	 */
	protected static RDanfeProdutosBean preencherProdutos(Det det, RDanfeBean parent) {
		// Builds one item bean. The parent must already hold the identification, emitter and
		// recipient data, as preencherBean ensures. Static, so it only touches the two beans it
		// receives.
		RDanfeProdutosBean bean = new RDanfeProdutosBean();
		bean.setParentBean(parent);

		Prod prod = det.getProd();

		bean.setCodigo(prod.getCProd());
		bean.setCEAN(prod.getCEAN());
		bean.setDescricao(prod.getXProd());
		bean.setNcm(prod.getNCM());
		bean.setCfop(prod.getCFOP().toString());

		if (prod.getEXTIPI() != null) {
			bean.setExtipi(prod.getEXTIPI());
		}

		// ** Desconto
		try {
			Double desc = ((prod.getVDesc() != null) ? Double.valueOf(prod.getVDesc()) : null);
			bean.setDesconto(desc);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		// ** Informações adicionais do produto
		if (det.getInfAdProd() != null) {
			// The additional item text is set twice: here only when present (infAdProd2), and
			// unconditionally at the end (infAdProd), where it may be null.
			bean.setInfAdProd2(det.getInfAdProd());
		}

		bean.setUnidade(prod.getUCom());
		bean.setUnidadeTributada(prod.getUTrib());
		// Commercial and taxable quantities and unit prices are mandatory here. A missing value
		// makes parseDouble throw.
		bean.setQuantidade(Double.parseDouble(prod.getQCom()));
		bean.setQuantidadeTributada(Double.parseDouble(prod.getQTrib()));
		bean.setValorUnitario(Double.parseDouble(prod.getVUnCom()));
		bean.setValorUnitarioTributada(Double.parseDouble(prod.getVUnTrib()));
		bean.setCEANTrib(prod.getCEANTrib());
		bean.setValorTotal(Double.parseDouble(prod.getVProd()));

		if (prod.getXPed() != null) {
			bean.setxPed(prod.getXPed());
		}

		if (prod.getNItemPed() != null) {
			bean.setnItemPed(prod.getNItemPed());
		}

		if (prod.getNFCI() != null) {
			bean.setnFCI(prod.getNFCI());
		}

		// The approximate tax total is parsed only when it is not blank, so an empty tag leaves
		// the field untouched instead of throwing.
		String vTotTrib = det.getImposto().getVTotTrib();
		if (StringUtils.isNotBlank(vTotTrib)) {
			bean.setvTotTrib(Double.parseDouble(vTotTrib));
		}

		// IPI
		if ((det.getImposto().getIPI() != null) && (det.getImposto().getIPI().getIPITrib() != null)) {
			// Only the taxed IPI group is read. When pIPI is absent the rate becomes 0, while vIPI
			// must be present.
			IPITrib ipi = det.getImposto().getIPI().getIPITrib();
			bean.setValorIPI(Double.parseDouble(ipi.getVIPI()));
			bean.setAliquotaIPI((ipi.getPIPI() != null) ? Double.parseDouble(ipi.getPIPI()) : 0);
		}

		// ** PIS
		if (det.getImposto().getPIS() != null) {
			// Only the first non-null of the ad valorem, per-quantity or other PIS groups is read.
			// If none of the three is present, vPIS stays unset.
			PIS pis = det.getImposto().getPIS();
			if (pis.getPISAliq() != null) {
				PISAliq pisAliq = pis.getPISAliq();
				bean.setvPIS(Double.parseDouble(pisAliq.getVPIS()));
			} else if (pis.getPISQtde() != null) {
				PISQtde pisQtde = pis.getPISQtde();
				bean.setvPIS(Double.parseDouble(pisQtde.getVPIS()));
			} else if (pis.getPISOutr() != null) {
				PISOutr pisOutr = pis.getPISOutr();
				bean.setvPIS(Double.parseDouble(pisOutr.getVPIS()));
			}
		}

		// ** PIS ST
		if (det.getImposto().getPISST() != null) {
			PISST pisst = det.getImposto().getPISST();
			bean.setvPISST(Double.parseDouble(pisst.getVPIS()));
		}

		// *** COFINS
		if (det.getImposto().getCOFINS() != null) {
			// Same precedence as PIS: ad valorem, then per-quantity, then other. Any remaining
			// COFINS group leaves vCOFINS unset.
			COFINS cofins = det.getImposto().getCOFINS();
			if (cofins.getCOFINSAliq() != null) {
				COFINSAliq cofinsAliq = cofins.getCOFINSAliq();
				bean.setvCOFINS(Double.parseDouble(cofinsAliq.getVCOFINS()));
			} else if (cofins.getCOFINSQtde() != null) {
				COFINSQtde cofinsQtde = cofins.getCOFINSQtde();
				bean.setvCOFINS(Double.parseDouble(cofinsQtde.getVCOFINS()));
			} else if (cofins.getCOFINSOutr() != null) {
				COFINSOutr cofinsOutr = cofins.getCOFINSOutr();
				bean.setvCOFINS(Double.parseDouble(cofinsOutr.getVCOFINS()));
			}
		}

		// *** COFINS ST
		if (det.getImposto().getCOFINSST() != null) {
			COFINSST cofinsst = det.getImposto().getCOFINSST();
			bean.setvCOFINSST(Double.parseDouble(cofinsst.getVCOFINS()));
		}

		// ** Verifica as informações do ICMS
		if (det.getImposto().getICMS() != null) {
			// Exactly one ICMS group is read, namely the first non-null in this chain. For the
			// Simples Nacional groups the CSOSN is stored in the same Cst field that regular
			// groups use for their CST.
			ICMS icms = det.getImposto().getICMS();

			if (icms.getICMS00() != null) {
				ICMS00 icms00 = icms.getICMS00();
				bean.setOrig(icms00.getOrig().toString());
				bean.setCst(icms00.getCST().toString());
				bean.setBaseCalculoICMS(Double.parseDouble(icms00.getVBC()));
				bean.setValorICMS(Double.parseDouble(icms00.getVICMS()));
				bean.setAliquotaICMS(Double.parseDouble(icms00.getPICMS()));
			} else if (icms.getICMS10() != null) {
				ICMS10 icms10 = icms.getICMS10();
				bean.setOrig(icms10.getOrig().toString());
				bean.setCst(icms10.getCST().toString());
				bean.setBaseCalculoICMS(Double.parseDouble(icms10.getVBC()));
				bean.setValorICMS(Double.parseDouble(icms10.getVICMS()));
				bean.setBaseCalculoICMSST(Double.parseDouble(icms10.getVBCST()));
				bean.setValorICMSST(Double.parseDouble(icms10.getVICMSST()));
				bean.setAliquotaICMS(Double.parseDouble(icms10.getPICMS()));
				// The ST value-added margin is optional, so it is parsed only when it is not
				// blank.
				if (StringUtils.isNotBlank(icms10.getPMVAST())) {
					bean.setPMVAST(Double.parseDouble(icms10.getPMVAST()));
				}
			} else if (icms.getICMS20() != null) {
				ICMS20 icms20 = icms.getICMS20();
				bean.setOrig(icms20.getOrig().toString());
				bean.setCst(icms20.getCST().toString());
				bean.setBaseCalculoICMS(Double.parseDouble(icms20.getVBC()));
				bean.setValorICMS(Double.parseDouble(icms20.getVICMS()));
				bean.setAliquotaICMS(Double.parseDouble(icms20.getPICMS()));
			} else if (icms.getICMS30() != null) {
				ICMS30 icms30 = icms.getICMS30();
				bean.setOrig(icms30.getOrig().toString());
				bean.setCst(icms30.getCST().toString());
				bean.setBaseCalculoICMSST(Double.parseDouble(icms30.getVBCST()));
				bean.setValorICMSST(Double.parseDouble(icms30.getVICMSST()));
				if (StringUtils.isNotBlank(icms30.getPMVAST())) {
					bean.setPMVAST(Double.parseDouble(icms30.getPMVAST()));
				}
			} else if (icms.getICMS40() != null) {
				// For this group only origin, CST and an optional ICMS value are taken. Base and
				// rate are never set.
				bean.setOrig(icms.getICMS40().getOrig().toString());
				bean.setCst(icms.getICMS40().getCST().toString());

				if (icms.getICMS40().getVICMS() != null) {
					bean.setValorICMS(Double.parseDouble(icms.getICMS40().getVICMS()));
				}
			} else if (icms.getICMS51() != null) {
				ICMS51 icms51 = icms.getICMS51();
				bean.setOrig(icms51.getOrig().toString());
				bean.setCst(icms51.getCST().toString());
				// Every value in this group is optional, so each is parsed only when present.
				if (icms51.getVBC() != null) {
					bean.setBaseCalculoICMS(Double.parseDouble(icms51.getVBC()));
				}
				if (icms51.getVICMS() != null) {
					bean.setValorICMS(Double.parseDouble(icms51.getVICMS()));
				}
				if (icms51.getPICMS() != null) {
					bean.setAliquotaICMS(Double.parseDouble(icms51.getPICMS()));
				}
			} else if (icms.getICMS60() != null) {
				ICMS60 icms60 = icms.getICMS60();

				bean.setOrig(icms60.getOrig().toString());
				bean.setCst(icms60.getCST().toString());

				// Missing retained-ST base or value becomes 0 instead of staying unset. The report
				// thus shows zero for an absent retention.
				bean.setBaseCalculoICMSST((icms60.getVBCSTRet() == null) ? 0 : Double.parseDouble(icms60.getVBCSTRet()));
				bean.setValorICMSST((icms60.getVICMSSTRet() == null) ? 0 : Double.parseDouble(icms60.getVICMSSTRet()));
			} else if (icms.getICMS70() != null) {
				ICMS70 icms70 = icms.getICMS70();

				bean.setOrig(icms70.getOrig().toString());
				bean.setCst(icms70.getCST().toString());
				bean.setBaseCalculoICMS(Double.parseDouble(icms70.getVBC()));
				bean.setValorICMS(Double.parseDouble(icms70.getVICMS()));
				bean.setAliquotaICMS(Double.parseDouble(icms70.getPICMS()));

				bean.setBaseCalculoICMSST(Double.parseDouble(icms70.getVBCST()));
				bean.setValorICMSST(Double.parseDouble(icms70.getVICMSST()));

				if (StringUtils.isNotBlank(icms70.getPMVAST())) {
					bean.setPMVAST(Double.parseDouble(icms70.getPMVAST()));
				}

			} else if (icms.getICMS90() != null) {
				ICMS90 icms90 = icms.getICMS90();
				bean.setOrig(icms90.getOrig().toString());
				bean.setCst(icms90.getCST().toString());

				if (icms90.getVBC() != null) {
					bean.setBaseCalculoICMS(Double.parseDouble(icms90.getVBC()));
				}
				if (icms90.getVICMS() != null) {
					bean.setValorICMS(Double.parseDouble(icms90.getVICMS()));
				}

				if (icms90.getPICMS() != null) {
					bean.setAliquotaICMS(Double.parseDouble(icms90.getPICMS()));
				}

				// The ST base and the ST value are read as a pair, triggered by the base alone. A
				// base without a value therefore throws.
				if (icms90.getVBCST() != null) {
					bean.setBaseCalculoICMSST(Double.parseDouble(icms90.getVBCST()));
					bean.setValorICMSST(Double.parseDouble(icms90.getVICMSST()));
				}

				if (StringUtils.isNotBlank(icms90.getPMVAST())) {
					bean.setPMVAST(Double.parseDouble(icms90.getPMVAST()));
				}

			} else if (icms.getICMSPart() != null) {
				// The partition group fills both the regular ICMS fields and the ST fields. pBCOp
				// is copied as a raw string and UFST as its enum text. Mandatory values are parsed
				// without checks, so any missing one aborts the fill.
				ICMSPart icmspPart = icms.getICMSPart();
				bean.setOrig(icmspPart.getOrig().toString());
				bean.setCst(icmspPart.getCST().toString());
				bean.setModBC(icmspPart.getModBC().toString());
				bean.setBaseCalculoICMS(Double.parseDouble(icmspPart.getVBC()));
				if (icmspPart.getPRedBC() != null) {
					bean.setPRedBC(Double.parseDouble(icmspPart.getPRedBC()));
				}
				bean.setAliquotaICMS(Double.parseDouble(icmspPart.getPICMS()));
				bean.setValorICMS(Double.parseDouble(icmspPart.getVICMS()));
				bean.setModBCST(icmspPart.getModBCST().toString());
				if (icmspPart.getPMVAST() != null) {
					bean.setPMVAST(Double.parseDouble(icmspPart.getPMVAST()));
				}
				if (icmspPart.getPRedBCST() != null) {
					bean.setPRedBCST(Double.parseDouble(icmspPart.getPRedBCST()));
				}
				bean.setBaseCalculoICMSST(Double.parseDouble(icmspPart.getVBCST()));
				bean.setPICMSST(Double.parseDouble(icmspPart.getPICMSST()));
				bean.setValorICMSST(Double.parseDouble(icmspPart.getVICMSST()));
				bean.setpBCOp(icmspPart.getPBCOp());
				bean.setUfst(icmspPart.getUFST().toString());
			} else if (icms.getICMSST() != null) {
				ICMSST icmsST = icms.getICMSST();
				bean.setOrig(icmsST.getOrig().toString());
				bean.setCst(icmsST.getCST().toString());
				// The retained and destination ST values are all parsed without null checks.
				bean.setBaseCalculoICMSST(Double.parseDouble(icmsST.getVBCSTRet()));
				bean.setValorICMSST(Double.parseDouble(icmsST.getVICMSSTRet()));
				bean.setvBCSTDest(Double.parseDouble(icmsST.getVBCSTDest()));
				bean.setvICMSSTDest(Double.parseDouble(icmsST.getVICMSSTDest()));
			}
			// <!-- 101- Tributada pelo Simples Nacional com permissão de crédito -->
			else if (icms.getICMSSN101() != null) {
				ICMSSN101 icmsSn101 = icms.getICMSSN101();
				bean.setOrig(icmsSn101.getOrig().toString());
				// The CSOSN goes into the Cst field; the credit rate and credit value are both
				// mandatory here.
				bean.setCst(icmsSn101.getCSOSN().toString());
				bean.setPCredSN(Double.parseDouble(icmsSn101.getPCredSN()));
				bean.setVCredICMSSN(Double.parseDouble(icmsSn101.getVCredICMSSN().toString()));
			}
			// <!-- 102- Tributada pelo Simples Nacional sem permissão de crédito -->
			else if (icms.getICMSSN102() != null) {
				ICMSSN102 icmsSn102 = icms.getICMSSN102();
				bean.setOrig(icmsSn102.getOrig().toString());
				bean.setCst(icmsSn102.getCSOSN().toString());
			}
			// <!-- 201- Tributada pelo Simples Nacional com permissão de crédito e com cobrança do ICMS por
			// substituição tributária -->
			else if (icms.getICMSSN201() != null) {
				ICMSSN201 icmsSn201 = icms.getICMSSN201();
				bean.setOrig(icmsSn201.getOrig().toString());
				bean.setCst(icmsSn201.getCSOSN().toString());
				bean.setModBCST(icmsSn201.getModBCST().toString());
				if (icmsSn201.getPMVAST() != null) {
					bean.setPMVAST(Double.parseDouble(icmsSn201.getPMVAST()));
				}
				if (icmsSn201.getPRedBCST() != null) {
					bean.setPRedBCST(Double.parseDouble(icmsSn201.getPRedBCST()));
				}
				bean.setBaseCalculoICMSST(Double.parseDouble(icmsSn201.getVBCST().toString()));
				bean.setPICMSST(Double.parseDouble(icmsSn201.getPICMSST()));
				bean.setValorICMSST(Double.parseDouble(icmsSn201.getVICMSST().toString()));

				// Unlike group 101, only the credit rate is copied; no credit value is set for
				// this group.
				bean.setPCredSN(Double.parseDouble(icmsSn201.getPCredSN().toString()));
			}
			// <!-- 202- Tributada pelo Simples Nacional sem permissão de crédito e com cobrança do ICMS por
			// substituição tributária -->
			else if (icms.getICMSSN202() != null) {
				ICMSSN202 icmsSn202 = icms.getICMSSN202();
				bean.setOrig(icmsSn202.getOrig().toString());
				bean.setCst(icmsSn202.getCSOSN().toString());
				bean.setModBCST(icmsSn202.getModBCST().toString());
				if (icmsSn202.getPMVAST() != null) {
					bean.setPMVAST(Double.parseDouble(icmsSn202.getPMVAST()));
				}
				if (icmsSn202.getPRedBCST() != null) {
					bean.setPRedBCST(Double.parseDouble(icmsSn202.getPRedBCST()));
				}
				bean.setBaseCalculoICMSST(Double.parseDouble(icmsSn202.getVBCST()));
				bean.setPICMSST(Double.parseDouble(icmsSn202.getPICMSST()));
				bean.setValorICMSST(Double.parseDouble(icmsSn202.getVICMSST()));
			}
			// <!-- 500- ICMS cobrado anteriormente por substituição tributária (substituído) ou por antecipação -->
			else if (icms.getICMSSN500() != null) {
				ICMSSN500 icmsSn500 = icms.getICMSSN500();
				bean.setOrig(icmsSn500.getOrig().toString());
				bean.setCst(icmsSn500.getCSOSN().toString());
				// ** Se tiver as tags com os valores de baseRet, insere no bean
				if (StringUtils.isNotBlank(icmsSn500.getVBCSTRet())) {
					bean.setBaseCalculoICMSST(Double.parseDouble(icmsSn500.getVBCSTRet()));
				}
				if (StringUtils.isNotBlank(icmsSn500.getVICMSSTRet())) {
					bean.setValorICMSST(Double.parseDouble(icmsSn500.getVICMSSTRet()));
				}
			}
			// 900- Outros. Operações com ICMS não abrangidas pelas situações anteriores
			else if (icms.getICMSSN900() != null) {
				ICMSSN900 icmsSn900 = icms.getICMSSN900();
				bean.setOrig(icmsSn900.getOrig().toString());
				bean.setCst(icmsSn900.getCSOSN().toString());
				// ** Insere os campos da tag ICMS no bean
				if (icmsSn900.getModBC() != null) {
					bean.setModBC(icmsSn900.getModBC().toString());
					bean.setBaseCalculoICMS(Double.parseDouble(icmsSn900.getVBC()));
					if (icmsSn900.getPRedBC() != null) {
						bean.setPRedBC(Double.parseDouble(icmsSn900.getPRedBC()));
					}
					bean.setAliquotaICMS(Double.parseDouble(icmsSn900.getPICMS()));
					bean.setValorICMS(Double.parseDouble(icmsSn900.getVICMS()));
				}

				// ** Insere os campos da tag ICMSST no bean

				if (icmsSn900.getModBCST() != null) {
					bean.setModBCST(icmsSn900.getModBCST().toString());
					if (icmsSn900.getPMVAST() != null) {
						bean.setPMVAST(Double.parseDouble(icmsSn900.getPMVAST()));
					}
					if (icmsSn900.getPRedBCST() != null) {
						bean.setPRedBCST(Double.parseDouble(icmsSn900.getPRedBCST()));
					}
					bean.setBaseCalculoICMSST(Double.parseDouble(icmsSn900.getVBCST()));
					bean.setPICMSST(Double.parseDouble(icmsSn900.getPICMSST()));
					bean.setValorICMSST(Double.parseDouble(icmsSn900.getVICMSST()));
				}

				// ** insere os campos do crédito do Simples Nacional no bean
				if (icmsSn900.getPCredSN() != null) {
					bean.setPCredSN(Double.parseDouble(icmsSn900.getPCredSN()));
					bean.setVCredICMSSN(Double.parseDouble(icmsSn900.getVCredICMSSN()));
				}
			}
		}

		// VeiculoProd
		if (det.getProd().getVeicProd() != null) {
			VeicProd veicProd = det.getProd().getVeicProd();
			// Numeric vehicle codes are unboxed with intValue and VIN is converted with toString.
			// Missing tpOp, condVeic, tpRest or VIN therefore throws NullPointerException.
			bean.setTpOp(veicProd.getTpOp().intValue());
			bean.setChassi(veicProd.getChassi());
			bean.setcCor(veicProd.getCCor());
			bean.setxCor(veicProd.getXCor());
			bean.setPot(veicProd.getPot());
			bean.setCilin(veicProd.getCilin());
			bean.setPesoL(veicProd.getPesoL());
			bean.setPesoB(veicProd.getPesoB());
			bean.setnSerie(veicProd.getNSerie());
			bean.setTpComb(veicProd.getTpComb());
			bean.setnMotor(veicProd.getNMotor());
			bean.setCmt(veicProd.getCMT());
			bean.setDist(veicProd.getDist());
			bean.setAnoMod(veicProd.getAnoMod());
			bean.setAnoFab(veicProd.getAnoFab());
			bean.setTpPint(veicProd.getTpPint());
			bean.setTpVeic(veicProd.getTpVeic());
			bean.setEspVeic(veicProd.getEspVeic());
			bean.setVin(veicProd.getVIN().toString());
			bean.setCondVeic(veicProd.getCondVeic().intValue());
			bean.setcMod(veicProd.getCMod());
			bean.setcCorDenatran(veicProd.getCCorDENATRAN());
			bean.setLota(veicProd.getLota());
			bean.setTpRest(veicProd.getTpRest().intValue());
		}

		// ** Verifica as informações do ISSQN do item
		if (det.getImposto().getISSQN() != null) {
			// Item ISSQN value and rate are both mandatory when the group exists.
			ISSQN issqn = det.getImposto().getISSQN();
			bean.setValorISSQN(Double.parseDouble(issqn.getVISSQN()));
			bean.setAliquotaISSQN(Double.parseDouble(issqn.getVAliq()));
		}

		// Each batch becomes a Medicamentos entry appended to the item's own list in XML order. A
		// batch quantity that is not a valid float throws NumberFormatException.
		if (prod.getMedArray().length > 0) {
			for (Med med : prod.getMedArray()) {
				Medicamentos medicamento = new Medicamentos();
				medicamento.setNlote(med.getNLote());
				medicamento.setQlote(new Float(med.getQLote()));
				medicamento.setDfab(XmlBeanUtil.getDataXmlDate(med.getDFab()));
				medicamento.setDval(XmlBeanUtil.getDataXmlDate(med.getDVal()));
				medicamento.setVpmc(Double.parseDouble(med.getVPMC()));

				bean.getMedicamentos().add(medicamento);
			}
		}

		// Overwrites the discount set in the try block above with the same parsed value, this time
		// outside any catch.
		if (prod.getVDesc() != null) {
			bean.setDesconto(Double.parseDouble(prod.getVDesc()));
		}

		bean.setInfAdProd(det.getInfAdProd());

		return bean;
	}

	/**
	 * Copies the invoice-level totals. Every ICMSTot value except vTotTrib is parsed
	 * unconditionally, so all of them must be present. These setters target the parent bean and
	 * are written after the item beans were built.
	 */
	private void preencherTotalNFe(RDanfeBean bean, InfNFe inf) {
		ICMSTot tot = inf.getTotal().getICMSTot();
		bean.setBaseCalculoICMS(Double.parseDouble(tot.getVBC()));
		bean.setValorICMS(Double.parseDouble(tot.getVICMS()));
		bean.setBaseCalculoICMSSubstituto(Double.parseDouble(tot.getVBCST()));
		bean.setValorICMSSubstituto(Double.parseDouble(tot.getVST()));
		bean.setValorTotalProdutos(Double.parseDouble(tot.getVProd()));
		bean.setValorFrete(Double.parseDouble(tot.getVFrete()));
		bean.setValorSeguro(Double.parseDouble(tot.getVSeg()));
		bean.setDesconto(Double.parseDouble(tot.getVDesc()));
		bean.setOutrasDespesas(Double.parseDouble(tot.getVOutro()));
		bean.setValorIPI(Double.parseDouble(tot.getVIPI()));
		bean.setValorTotalII(Double.parseDouble(tot.getVII()));
		bean.setValorTotalNota(Double.parseDouble(tot.getVNF()));

		if (tot.getVTotTrib() != null) {
			bean.setValorTotalTrib(Double.parseDouble(tot.getVTotTrib()));
		}

		bean.setValorPIS(Double.parseDouble(tot.getVPIS()));
		bean.setValorCOFINS(Double.parseDouble(tot.getVCOFINS()));

		// When service totals exist, the emitter's state registration is also shown as the service
		// registration, and each service value is parsed only if present.
		if (inf.getTotal().getISSQNtot() != null) {
			bean.setServicosInscricaoEstadual(inf.getEmit().getIE());

			ISSQNtot issqntot = inf.getTotal().getISSQNtot();
			if (issqntot.getVServ() != null) {
				bean.setValorTotalServicos(Double.parseDouble(issqntot.getVServ()));
			}
			if (issqntot.getVBC() != null) {
				bean.setBaseCalculoISSQN(Double.parseDouble(issqntot.getVBC()));
			}
			if (issqntot.getVISS() != null) {
				bean.setValorISSQN(Double.parseDouble(issqntot.getVISS()));
			}
		}
	}

	/**
	 * Fills carrier, vehicle, trailer and volume fields. The freight mode is stored both as an int
	 * and as its text, and it must be present.
	 */
	private void preencherTransportes(RDanfeBean bean, InfNFe inf) {
		Transp transp = inf.getTransp();

		bean.setTipoFrete(transp.getModFrete().intValue());
		bean.setModFrete01(transp.getModFrete().toString());

		if (transp.getTransporta() != null) {
			Transporta transporta = transp.getTransporta();
			bean.setTransportadorRazaoSocial(transporta.getXNome());

			// CPF is checked before CNPJ. With neither present, the carrier document field is left
			// unset.
			if (transporta.getCPF() != null) {
				bean.setTransportadorCNPJCPF(FormatadorCampo.formatarCPF(transporta.getCPF()));
			} else if (transporta.getCNPJ() != null) {
				bean.setTransportadorCNPJCPF(FormatadorCampo.formatarCNPJ(transporta.getCNPJ()));
			}

			bean.setTransportadorEndereco(transporta.getXEnder());
			bean.setTransportadorMunicipio(transporta.getXMun());

			if (transporta.getUF() != null) {
				bean.setTransportadorUF(transporta.getUF().toString());
			}

			bean.setTransportadorInscricaoEstadual(transporta.getIE());
		}

		if (transp.getVeicTransp() != null) {
			TVeiculo veic = transp.getVeicTransp();

			bean.setTransportadorCodigoANTT(veic.getRNTC());
			bean.setTransportadorPlacaVeiculo(FormatadorCampo.formatarPlaca(veic.getPlaca()));
			bean.setTransportadorUFVeiculo(veic.getUF().toString());
		}

		// Only the first two trailers are shown. For example, three trailers fill Reboque1 and
		// Reboque2, and the third is ignored.
		if ((transp.getReboqueArray() != null) && (transp.getReboqueArray().length > 0)) {
			TVeiculo[] reboque = transp.getReboqueArray();

			bean.setTransportadorPlacaReboque1(FormatadorCampo.formatarPlaca(reboque[0].getPlaca()));
			bean.setTransportadorUFReboque1(reboque[0].getUF().toString());

			if (reboque.length >= 2) {
				bean.setTransportadorPlacaReboque2(FormatadorCampo.formatarPlaca(reboque[1].getPlaca()));
				bean.setTransportadorUFReboque2(reboque[1].getUF().toString());
			}
		}

		if ((transp.getVolArray() != null) && (transp.getVolArray().length > 0)) {
			StringBuilder sb = new StringBuilder();

			/* +++ Volume 1 +++ */
			Vol vol = transp.getVolArray(0);

			if (vol.getQVol() != null) {
				// The quantity is kept in two forms. The int field falls back to 0 when the value
				// exceeds Integer.MAX_VALUE, while the long field keeps the real count.
				long qvol = Long.parseLong(vol.getQVol());
				bean.setVolumeQuantidade((qvol <= Integer.MAX_VALUE) ? (int) qvol : 0);
				bean.setVolumeQuantidadeLong(qvol);
			}

			if (vol.getEsp() != null) {
				bean.setVolumeEspecie(vol.getEsp());
			}

			if (vol.getMarca() != null) {
				bean.setVolumeMarca(vol.getMarca());
			}

			if (vol.getNVol() != null) {
				bean.setVolumeNumero(vol.getNVol());
			}

			if (vol.getPesoB() != null) {
				bean.setVolumePesoBruto(Double.parseDouble(vol.getPesoB()));
			}

			if (vol.getPesoL() != null) {
				bean.setVolumePesoLiquido(Double.parseDouble(vol.getPesoL()));
			}

			// Seal numbers of the first volume are joined with "; ". For example, seals "A", "B"
			// and "C" become "A; B; C". The builder created before the volume checks is replaced
			// here and not otherwise used.
			if (vol.getLacresArray().length > 0) {
				sb = new StringBuilder(128);

				Vol.Lacres[] lacres = vol.getLacresArray();

				for (int i = 0; i < lacres.length; i++) {
					if (i > 0) {
						sb.append("; ");
					}
					sb.append(lacres[i].getNLacre());
				}

				bean.setLacres(sb.toString());
			}

			/* +++ Somatorio das quantidades de todos os volumes +++ */
			Vol vols[] = transp.getVolArray();
			// Sums qVol across every volume, skipping those without a quantity. For example,
			// quantities 3, absent and 5 give 8. A non-numeric qVol throws NumberFormatException.
			long somatorioQtde = 0;

			for (Vol volumeAtual : vols) {
				if (volumeAtual.getQVol() != null) {
					somatorioQtde += Long.parseLong(volumeAtual.getQVol());
				}
			}

			// Same overflow rule as the single-volume count: the int field shows 0 above
			// Integer.MAX_VALUE, while the long field keeps the sum.
			bean.setVolumeQuantidadeSomatorio((somatorioQtde <= Integer.MAX_VALUE) ? (int) somatorioQtde : 0);
			bean.setVolumeQuantidadeSomatorioLong(somatorioQtde);
		}
	}

	/**
	 * Billing is optional. The invoice group and the installment list are handled independently,
	 * so installments are added even without a fat group.
	 */
	private void preencherCobranca(RDanfeBean bean, InfNFe inf) {
		if (inf.getCobr() != null) {
			Cobr cobr = inf.getCobr();
			Dup[] dups = cobr.getDupArray();

			if (cobr.getFat() != null) {

				Fat fat = cobr.getFat();

				// **** Verifica se tem e preenche o atributo nFat
				if (StringUtils.isNotBlank(fat.getNFat())) {
					bean.setFatura(fat.getNFat());
				}

				// **** Verifica se tem e preenche o atributo vDesc
				if (StringUtils.isNotBlank(fat.getVDesc())) {
					bean.setFaturaVDesc(Double.parseDouble(fat.getVDesc()));
				}

				// **** Verifica se tem e preenche o atributo vLiq
				if (StringUtils.isNotBlank(fat.getVLiq())) {
					bean.setFaturaVLiq(Double.parseDouble(fat.getVLiq()));
				}

				// **** Verifica se tem e preenche o atributo vOrig
				if (StringUtils.isNotBlank(fat.getVOrig())) {
					// The original amount is also written out in words via Extenso, from the raw
					// XML string rather than the parsed double.
					bean.setFaturaValor(Double.parseDouble(fat.getVOrig()));
					bean.setFaturaValorExtenso(Extenso.escrever(fat.getVOrig()));
				}

			}

			// Installments are appended to the bean's list in XML order. A missing value or due
			// date leaves that field unset on the Duplicata, but the entry is still added.
			for (Dup dup : dups) {
				Duplicata duplicata = new Duplicata();
				duplicata.setDuplicata(dup.getNDup());
				if (dup.getVDup() != null) {
					duplicata.setDuplicataValor(Double.parseDouble(dup.getVDup()));
					duplicata.setDuplicataValorExtenso(Extenso.escrever(dup.getVDup()));
				}

				if (dup.getDVenc() != null) {
					duplicata.setDuplicataVencimento(XmlBeanUtil.getDataXmlDate(dup.getDVenc()));
				}

				bean.getDuplicatas().add(duplicata);
			}
		}
	}

	/**
	 * Copies fiscal and complementary notes only when not blank. Every obsCont entry is then
	 * mapped by its field name.
	 */
	private void preencherInformacoesAdicionais(RDanfeBean bean, InfNFe inf) {
		if (inf.getInfAdic() != null) {
			InfAdic infAdic = inf.getInfAdic();

			// ** Se o InfAdFisco estiver preenchido, setará no BEAN
			if ((infAdic.getInfAdFisco() != null) && StringUtils.isNotBlank(infAdic.getInfAdFisco())) {
				bean.setInfAdFisco(infAdic.getInfAdFisco());
			}

			// ** Se o InfCpl estiver preenchido, setará no BEAN
			if ((infAdic.getInfCpl() != null) && StringUtils.isNotBlank(infAdic.getInfCpl())) {
				bean.setAdicionalInformacoesComplementares(infAdic.getInfCpl());
			}

			// **** Obs Conts
			ObsCont[] obsList = infAdic.getObsContArray();
			if ((obsList != null) && (obsList.length > 0)) {
				HashMap<String, String> mapObs = new HashMap<String, String>();

				// On duplicate field names the later entry replaces the earlier one in the map.
				// Names are compared with exact case.
				for (ObsCont obsCont : obsList) {
					mapObs.put(obsCont.getXCampo(), obsCont.getXTexto());
				}

				bean.setMapObsCont(mapObs);

				// **** Pesquisa e seta o campo OBS específico de canhoto no Bean
				preencherCanhotoCustom(bean, obsList);
			}
		}
	}

	/*
	 * Pesquisa por campos xCampo com o valor 'canhotoCustom' e atribui o texto concatenado ao campo canhotoCustom do
	 * bean do Danfe. O xCampo do atributo ObsCont deve ser: <obsCont xCampo="canhotoCustom">. NOTA: a pesquisa é case
	 * insensitive
	 */
	private void preencherCanhotoCustom(RDanfeBean bean, ObsCont[] obsList) {
		// Matching texts are joined with no separator. For example, two entries named
		// "canhotoCustom" with texts "AB" and "CD" give "ABCD", while the map keeps only "CD". An
		// obsCont without an xCampo throws NullPointerException here.
		StringBuilder sb = new StringBuilder();

		for (ObsCont obs : obsList) {
			if (obs.getXCampo().equalsIgnoreCase("canhotocustom")) {
				sb.append(obs.getXTexto());
			}
		}

		String canhotoCustom = sb.toString();
		if (StringUtils.isNotBlank(canhotoCustom)) {
			bean.setCanhotoCustom(canhotoCustom);
			log.info("Informacoes de canhoto customizado: " + canhotoCustom);
		} else {
			// A blank or missing custom stub text is stored as null, which also replaces any
			// earlier value.
			bean.setCanhotoCustom(null);
		}
		sb = null;
	}

	/**
	 * Monta o código de barras da informação adicional, acrescido do dígito verificador (módulo 11).
	 */
	@Deprecated
	public static String montarCodigoBarrasInfoAdic(InfNFe inf) {
		// Builds the digit string in this order: recipient UF code, tpEmis, recipient CNPJ
		// left-padded to 14, vNF without separators left-padded to 14, an ICMS flag, an ST flag,
		// and the two-digit issue day. A modulo-11 digit is appended last.
		StringBuilder sb = new StringBuilder(36);

		Ide ide = inf.getIde();

		Dest dest = inf.getDest();

		// ** Adiciona o UF de busca
		String uf = dest.getEnderDest().getUF().toString();
		// A foreign recipient, UF "EX", gets the fixed code "99" instead of an IBGE code lookup.
		if ("EX".equals(uf)) {
			sb.append("99");
		} else {
			sb.append(UF.fromSigla(uf).getCodIbgeString());
		}

		// ** Adiciona o tpEmis
		sb.append(ide.getTpEmis().intValue());

		String cnpj;
		// ** Adiciona o valor do destinatário
		if ((dest.getCNPJ() != null) && (!StringUtils.isBlank(dest.getCNPJ()))) {
			cnpj = dest.getCNPJ();
		} else {
			cnpj = "00000000000000";
		}
		sb.append(StringUtils.leftPad(cnpj, 14, "0"));

		// ** Adiciona o valor da NF
		sb.append(StringUtils.leftPad(inf.getTotal().getICMSTot().getVNF().replaceAll("[\\.,]", ""), 14, "0"));

		// ** Adiciona mais a parte do valor do ICMS
		sb.append(Double.parseDouble(inf.getTotal().getICMSTot().getVICMS()) == 0D ? "2" : "1");

		// ** Adiciona mais o valor do ST
		sb.append(Double.parseDouble(inf.getTotal().getICMSTot().getVST()) == 0D ? "2" : "1");

		// ** Adiciona o valor do dia
		sb.append(StringUtils.leftPad(XmlBeanUtil.getDataXmlCalendar(ide.getDEmi()).get(Calendar.DAY_OF_MONTH) + "", 2, "0"));

		String vNum_SemDigito = "00000000000" + sb.toString();
		int vSomaProduto = 0;
		int vNum;
		int vProduto;
		int vMultiplicador = 2;

		// Walks the digits from right to left, weighting them 2, 3, ..., 9 and then back to 2.
		// Index 0 is skipped; it lies in the zero prefix, so every digit of sb is weighted. Any
		// non-digit character throws NumberFormatException.
		for (int x = vNum_SemDigito.length() - 1; x > 0; x--) {
			vNum = Integer.parseInt(vNum_SemDigito.charAt(x) + "");
			vProduto = (vNum * vMultiplicador);
			vSomaProduto += vProduto;
			if (vMultiplicador < 9) {
				vMultiplicador++;
			} else {
				vMultiplicador = 2;
			}
		}

		// Integer arithmetic gives the remainder of the sum by 11. For example, a sum of 130 gives
		// 130 - 121 = 9, so the digit is 11 - 9 = 2.
		int vResto = vSomaProduto - ((vSomaProduto / 11) * 11);

		int vDigito = 11 - vResto;

		// Remainders 0 and 1 would give 11 or 10, which are not single digits, so both map to 0.
		if ((vDigito == 11) || (vDigito == 10)) {
			vDigito = 0;
		}

		String dv = String.valueOf(vDigito);

		sb.append(dv);

		return sb.toString();

	}

	/**
	 * Returns false for this 2.00 generator; the base class decides what the flag selects.
	 */
	@Override
	public boolean deveUsarNovoJasper() {
		return false;
	}

}
