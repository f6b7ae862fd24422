/*
 * Maps a parsed NF-e document (TNFe) onto the RDanfeBean used by the DANFE report, as a subclass
 * of the generic RGerarDame generator. The constructors pass template files or a ConfigDame to the
 * superclass. The small overrides supply the bean type, the sub-report parameter name and the
 * issuer's CNPJ. preencherBean walks the invoice in fixed sections (identification and access key,
 * issuer, recipient, delivery, billing, totals, ISSQN, transport, additional info), turning XML
 * strings into typed bean fields, mostly through Double.parseDouble. It ends by building one
 * RDanfeProdutosBean per item through preencherProdutos, and each item bean keeps a reference to
 * the note bean.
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
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.Extenso;
import br.com.zenmeren.util.FormatadorCampo;
import br.com.zenmeren.util.Numero;
import br.com.zenmeren.util.UCpfCnpj;
import br.inf.portalfiscal.nfe.TEnderEmi;
import br.inf.portalfiscal.nfe.TEndereco;
import br.inf.portalfiscal.nfe.TLocal;
import br.inf.portalfiscal.nfe.TNFe;
import br.inf.portalfiscal.nfe.TNFe.InfNFe;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Cobr;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Cobr.Dup;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Cobr.Fat;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS00;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS10;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS20;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS30;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS51;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS60;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS70;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.ICMS.ICMS90;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Imposto.IPI;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Prod;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Det.Prod.Med;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.InfAdic;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.InfAdic.ObsCont;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Total.ICMSTot;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Total.ISSQNtot;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Transp;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Transp.Transporta;
import br.inf.portalfiscal.nfe.TNFe.InfNFe.Transp.Vol;
import br.inf.portalfiscal.nfe.TVeiculo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * The type arguments bind this generator to the NF-e schema type and to RDanfeBean, so every
 * overridden hook below receives or returns those types.
 */
public class RGerarDanfe extends RGerarDame<TNFe, RDanfeBean> {
	private static Logger log = Logger.getLogger(RGerarDanfe.class);

	/**
	 * Hands the main template, the sub-report template and the default logo to the superclass;
	 * this class keeps no fields of its own besides the logger.
	 */
	public RGerarDanfe(File danfe, File subdanfe, File logoPadrao) {
		super(danfe, subdanfe, logoPadrao);
	}

	/**
	 * Alternative constructor taking the same setup bundled in a ConfigDame.
	 */
	public RGerarDanfe(ConfigDame config) {
		super(config);
	}

	@Override
	protected RDanfeBean newBean() {
		// A new, empty bean is created on every call, so no filled data carries over from one note
		// to the next.
		return new RDanfeBean();
	}

	@Override
	protected String getNomeParametroSubRelatorio() {
		// Name of the report parameter that carries the sub-report path; it is a plain literal, so
		// renaming it changes the key the path is passed under.
		return "caminhoSubrelatorioDANFE";
	}

	@Override
	protected UCpfCnpj getCnpj(TNFe nfe) {
		// Uses only the issuer CNPJ field, whereas preencherBean falls back to the CPF when
		// choosing the printed issuer document.
		return new UCpfCnpj(nfe.getInfNFe().getEmit().getCNPJ());
	}

	/**
	 * retorna false se o numero for um unico caractere não significativo (0, ponto, traço ou vírgula)
	 */
	private static boolean isNumeroEnderecoSignificativo(String nro) {
		// String.matches must match the whole string, so only single-character values are
		// rejected: "0", "-", "." and "," give false, while "00", "S/N" or "120" give true and are
		// appended to the address.
		return !nro.matches("[0\\-\\.,]");
	}

	@Override
	protected void preencherBean(RDanfeBean bean, TNFe nfe, Long nProt, Date dhProt, String custom,
			String mensagemFisco) {
		log.debug("Preenchendo bean do DANFE");
		// nfe
		bean.setXmlCustomizado(custom);
		// Protocol number and date are copied as received, including null.
		bean.setNProt(nProt);
		bean.setDhProt(dhProt);
		// infNFe
		final InfNFe inf = nfe.getInfNFe();
		// ide
		bean.setTipoEmissao(Integer.parseInt(nfe.getInfNFe().getIde().getTpEmis().toString()));
		bean.setContingencia(TIPO_EMISSAO.fromValue(bean.getTipoEmissao()).isContingenciaImpressaoPrevia());
		// True only when the parsed tpAmb equals the homologation code of TIPO_AMBIENTE.
		bean.setHomologacao(TIPO_AMBIENTE.HOMOLOGACAO.getValue() == Integer.parseInt(nfe.getInfNFe().getIde()
				.getTpAmb().toString()));
		// When an avulsa group carries a CNPJ the access key is taken from the infNFe Id;
		// otherwise it is assembled from the note's own fields. In both branches the raw key feeds
		// the barcode and the masked form is the printed key.
		if (inf.getAvulsa() != null && inf.getAvulsa().getCNPJ() != null) {
			String chaveAcessoAvulsa = ChaveAcessoUtil.getChaveAcessoFromID(inf.getId());
			bean.setChaveAcesso(ChaveAcesso.getDanfeMask(chaveAcessoAvulsa));
			bean.setCodigoBarras(chaveAcessoAvulsa);
		} else {
			final String chaveAcesso = ChaveAcessoUtil.montarChaveAcesso(nfe);
			bean.setChaveAcesso(ChaveAcesso.getDanfeMask(chaveAcesso));
			bean.setCodigoBarras(chaveAcesso);
		}

		// These ide fields are parsed straight from their string form, so a missing or non-numeric
		// value throws instead of leaving the field empty.
		bean.setIndPagamento(Integer.parseInt(nfe.getInfNFe().getIde().getIndPag().toString()));
		bean.setTipoNFe(Integer.valueOf(nfe.getInfNFe().getIde().getTpNF().toString()));
		bean.setNumeroNota(Long.valueOf(nfe.getInfNFe().getIde().getNNF()));
		bean.setSerie(nfe.getInfNFe().getIde().getSerie());
		bean.setNaturezaOperacao(nfe.getInfNFe().getIde().getNatOp());
		bean.setDataEmissao(Data.asDate(nfe.getInfNFe().getIde().getDEmi()));
		// A note without exit/entry date leaves both the entry date and the exit time unset.
		Date dsaient = Data.asDate(nfe.getInfNFe().getIde().getDSaiEnt());
		if (dsaient != null) {
			bean.setDataEntrada(dsaient);
			// por padrao o horario de entrada e saida eh o mesmo
			bean.setHoraSaida(dsaient);
		}
		bean.setCodigoBarrasAdicional(DameUtil.montarCodigoBarrasInfoAdic(nfe));
		// emitente
		final br.inf.portalfiscal.nfe.TNFe.InfNFe.Emit emit = nfe.getInfNFe().getEmit();
		String cpfCnpj;
		// Issuer document is the formatted CNPJ when it is non-blank, otherwise the formatted CPF.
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
		TEnderEmi endEmi = emit.getEnderEmit();
		bean.setRemMunicipio(endEmi.getXMun());
		bean.setRemUf(endEmi.getUF().toString());
		// Issuer address is two lines: "street[, number] - district", then "city - UF[ - CEP:
		// formatted]". Example: street "Rua A", nro "0", district "Centro" gives "Rua A - Centro"
		// on the first line, because the number is dropped.
		StringBuilder endeEmi = new StringBuilder();
		endeEmi.append(endEmi.getXLgr());
		final String numEndEmi = endEmi.getNro();
		if (isNumeroEnderecoSignificativo(numEndEmi)) endeEmi.append(", ").append(numEndEmi);
		endeEmi.append(" - ").append(endEmi.getXBairro()).append("\n");
		endeEmi.append(endEmi.getXMun()).append(" - ").append(endEmi.getUF().toString());
		if (endEmi.getCEP() != null) endeEmi.append(" - CEP: ").append(Numero.formatarCEP(endEmi.getCEP()));
		bean.setRemEndereco(endeEmi.toString());
		if (endEmi.getFone() != null) bean.setRemTelefone(endEmi.getFone());
		bean.setRemInscricaoEstadual(emit.getIE());
		if (emit.getIEST() != null) bean.setRemInscricaoEstadualSubstituto(emit.getIEST());
		// Municipal registration and CNAE are set together, and only when IM is present.
		if (emit.getIM() != null) {
			bean.setServicosInscricaoMunicipal(emit.getIM());
			bean.setRemCnae(emit.getCNAE());
		}

		// destinatario
		br.inf.portalfiscal.nfe.TNFe.InfNFe.Dest dest = nfe.getInfNFe().getDest();
		bean.setDesRazaoSocial(dest.getXNome());
		bean.setDesInscricaoEstadual(dest.getIE());
		// Here the recipient choice tests the CNPJ for null rather than blank, so an empty CNPJ
		// string is still formatted as a CNPJ.
		if (dest.getCNPJ() != null) bean.setDesCnpjcpf(FormatadorCampo.formatarCNPJ(dest.getCNPJ()));
		else
			bean.setDesCnpjcpf(FormatadorCampo.formatarCPF(dest.getCPF()));

		// This builder is reused for the delivery address below after being cleared with
		// setLength(0).
		StringBuilder sb = new StringBuilder();
		TEndereco enderDest = dest.getEnderDest();

		// Recipient address is one line (street, optional number, optional complement, joined by
		// ", "); city, district, CEP, phone and UF go to separate fields.
		String nro = enderDest.getNro();
		sb.append(enderDest.getXLgr());
		if (isNumeroEnderecoSignificativo(nro)) sb.append(", ").append(nro);
		if (enderDest.getXCpl() != null) sb.append(", ").append(enderDest.getXCpl());
		bean.setDesEndereco(sb.toString());
		bean.setDesMunicipio(enderDest.getXMun());
		bean.setDesFoneFax(FormatadorCampo.formatarFone(enderDest.getFone()));
		bean.setDesBairroDistrito(enderDest.getXBairro());
		bean.setDesCep(FormatadorCampo.formatarCEP(enderDest.getCEP()));
		bean.setDesUf(enderDest.getUF().toString());
		if (enderDest.getXPais() != null) bean.setDesPais(enderDest.getXPais().toString());

		// Endereço de entrega
		if (nfe.getInfNFe().getEntrega() != null) {
			// Clears the recipient address text before the delivery address is built in the same
			// builder.
			sb.setLength(0);
			TLocal enderEntrega = nfe.getInfNFe().getEntrega();
			sb.append(enderEntrega.getXLgr());
			nro = enderEntrega.getNro();
			if (isNumeroEnderecoSignificativo(nro)) sb.append(", ").append(enderEntrega.getNro());
			if (enderEntrega.getXCpl() != null) sb.append(", ").append(enderEntrega.getXCpl());
			bean.setEntCnpj(enderEntrega.getCNPJ());
			bean.setEntEndereco(sb.toString());
			bean.setEntMunicipio(enderEntrega.getXMun());
			bean.setEntBairroDistrito(enderEntrega.getXBairro());
			bean.setEntUf(enderEntrega.getUF().toString());
		}

		// cobranca
		if (nfe.getInfNFe().getCobr() != null) {
			Cobr cobr = nfe.getInfNFe().getCobr();
			if (cobr.getFat() != null) {
				Fat fat = cobr.getFat();
				// Invoice number, discount and net value are set only when non-blank; the original
				// value is also spelled out in words by Extenso.
				if (StringUtils.isNotBlank(fat.getNFat())) bean.setFatura(fat.getNFat());
				if (StringUtils.isNotBlank(fat.getVDesc())) bean.setFaturaVDesc(Double.parseDouble(fat.getVDesc()));
				if (StringUtils.isNotBlank(fat.getVLiq())) bean.setFaturaVLiq(Double.parseDouble(fat.getVLiq()));
				if (fat.getVOrig() != null) {
					bean.setFaturaValor(Double.parseDouble(fat.getVOrig()));
					bean.setFaturaValorExtenso(Extenso.escrever(fat.getVOrig()));
				}
			}
			// Each duplicate becomes a Duplicata appended to the bean's list in XML order; value
			// and due date are optional per entry.
			if (ArrayUtils.isNotEmpty(cobr.getDupArray())) {
				for (Dup dup : cobr.getDupArray()) {
					Duplicata duplicata = new Duplicata();
					duplicata.setDuplicata(dup.getNDup());
					if (dup.getVDup() != null) {
						duplicata.setDuplicataValor(Double.parseDouble(dup.getVDup()));
						duplicata.setDuplicataValorExtenso(Extenso.escrever(dup.getVDup()));
					}
					if (dup.getDVenc() != null) duplicata.setDuplicataVencimento(Data.asDate(dup.getDVenc()));
					bean.getDuplicatas().add(duplicata);
				}
			}
		}

		// total
		ICMSTot tot = nfe.getInfNFe().getTotal().getICMSTot();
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
		if (tot.getVII() != null) bean.setValorTotalII(Double.parseDouble(tot.getVII()));
		bean.setValorTotalNota(Double.parseDouble(tot.getVNF()));

		// issqn
		if (nfe.getInfNFe().getTotal().getISSQNtot() != null) {
			// When the ISSQN total group exists, the issuer IE is also copied into the services
			// block; each service amount is optional.
			bean.setServicosInscricaoEstadual(emit.getIE());
			ISSQNtot issqntot = nfe.getInfNFe().getTotal().getISSQNtot();
			if (issqntot.getVServ() != null) bean.setValorTotalServicos(Double.parseDouble(issqntot.getVServ()));
			if (issqntot.getVBC() != null) bean.setBaseCalculoISSQN(Double.parseDouble(issqntot.getVBC()));
			if (issqntot.getVISS() != null) bean.setValorISSQN(Double.parseDouble(issqntot.getVISS()));
		}

		// transporte
		Transp transp = nfe.getInfNFe().getTransp();
		// modFrete is stored twice, as an int and as its string form.
		bean.setTipoFrete(transp.getModFrete().intValue());
		bean.setModFrete01(transp.getModFrete().toString());
		if (transp.getTransporta() != null) {
			Transporta transporta = transp.getTransporta();
			bean.setTransportadorRazaoSocial(transporta.getXNome());
			// CPF is checked before CNPJ for the carrier; if neither is present the carrier
			// document stays unset.
			if (transporta.getCPF() != null) bean.setTransportadorCNPJCPF(FormatadorCampo.formatarCPF(transporta
					.getCPF()));
			else if (transporta.getCNPJ() != null) bean.setTransportadorCNPJCPF(FormatadorCampo.formatarCNPJ(transporta
					.getCNPJ()));
			bean.setTransportadorEndereco(transporta.getXEnder());
			bean.setTransportadorMunicipio(transporta.getXMun());
			if (transporta.getUF() != null) bean.setTransportadorUF(transporta.getUF().toString());
			bean.setTransportadorInscricaoEstadual(transporta.getIE());
		}
		if (transp.getVeicTransp() != null) {
			TVeiculo veic = transp.getVeicTransp();
			bean.setTransportadorCodigoANTT(veic.getRNTC());
			bean.setTransportadorPlacaVeiculo(FormatadorCampo.formatarPlaca(veic.getPlaca()));
			bean.setTransportadorUFVeiculo(veic.getUF().toString());
		}
		if (ArrayUtils.isNotEmpty(transp.getReboqueArray())) {
			// Only the first two trailers are shown and any further ones are ignored; the list
			// copy just gives indexed access.
			List<TVeiculo> reboque = new ArrayList<TVeiculo>(Arrays.asList(transp.getReboqueArray()));
			bean.setTransportadorPlacaReboque1(FormatadorCampo.formatarPlaca(reboque.get(0).getPlaca()));
			bean.setTransportadorUFReboque1(reboque.get(0).getUF().toString());
			if (reboque.size() >= 2) {
				bean.setTransportadorPlacaReboque2(FormatadorCampo.formatarPlaca(reboque.get(1).getPlaca()));
				bean.setTransportadorUFReboque2(reboque.get(1).getUF().toString());
			}
		}
		if (ArrayUtils.isNotEmpty(transp.getVolArray())) {
			// Detail fields come from the first volume only, while the quantity total further down
			// is summed over every volume.
			TNFe.InfNFe.Transp.Vol vol = transp.getVolArray(0);
			if (vol.getQVol() != null) bean.setVolumeQuantidade(Integer.parseInt(vol.getQVol()));
			if (vol.getEsp() != null) bean.setVolumeEspecie(vol.getEsp());
			if (vol.getMarca() != null) bean.setVolumeMarca(vol.getMarca());
			if (vol.getNVol() != null) bean.setVolumeNumero(vol.getNVol());
			if (vol.getPesoB() != null) bean.setVolumePesoBruto(Double.parseDouble(vol.getPesoB()));
			if (vol.getPesoL() != null) bean.setVolumePesoLiquido(Double.parseDouble(vol.getPesoL()));
			if (vol.getLacresArray().length > 0) {
				// Seal numbers of the first volume are joined with "; ", so seals 11 and 12 give
				// "11; 12".
				sb = new StringBuilder(128);
				for (int i = 0; i < vol.getLacresArray().length; ++i) {
					if (i > 0) sb.append("; ");
					sb.append(vol.getLacresArray()[i].getNLacre());
				}
				bean.setLacres(sb.toString());
			}
			// Example: volumes with qVol 2, absent and 3 sum to 5, since an absent qVol counts as
			// zero.
			int somatorioQtde = 0;
			for (Vol vol2 : transp.getVolArray()) {
				if (vol2.getQVol() != null) {
					somatorioQtde += Integer.parseInt(vol2.getQVol());
				}
			}
			bean.setVolumeQuantidadeSomatorio(somatorioQtde);
		}

		if (nfe.getInfNFe().getInfAdic() != null) {
			InfAdic infAdic = nfe.getInfNFe().getInfAdic();

			// Fiscal and complementary texts are copied only when not blank, so whitespace-only
			// text leaves the fields unset.
			if (infAdic.getInfAdFisco() != null && StringUtils.isNotBlank(infAdic.getInfAdFisco())) bean
					.setInfAdFisco(infAdic.getInfAdFisco());

			if (infAdic.getInfCpl() != null && StringUtils.isNotBlank(infAdic.getInfCpl()))
				bean.setAdicionalInformacoesComplementares(infAdic.getInfCpl());

			if (ArrayUtils.isNotEmpty(infAdic.getObsContArray())) {
				// obsCont entries become a field-to-text map; when two entries share a field name
				// the later one wins.
				HashMap<String, String> mapObs = new HashMap<String, String>();
				for (ObsCont obsCont : infAdic.getObsContArray()) {
					mapObs.put(obsCont.getXCampo(), obsCont.getXTexto());
				}
				bean.setMapObsCont(mapObs);
			}
		}
		// produtos
		List<RDanfeProdutosBean> listaProdutos = new ArrayList<RDanfeProdutosBean>();
		// One product bean per det element, kept in document order.
		for (Det det : nfe.getInfNFe().getDetArray()) {
			listaProdutos.add(preencherProdutos(det, bean));
		}
		bean.setProdutos(listaProdutos);
	}

	/**
	 * Builds the bean for one item: product data, IPI, the single ICMS group found, ISSQN,
	 * medicine lots, discount and extra text, linked to the note bean through setParentBean.
	 */
	private static RDanfeProdutosBean preencherProdutos(Det det, RDanfeBean parent) {
		RDanfeProdutosBean bean = new RDanfeProdutosBean();
		bean.setParentBean(parent);
		Prod prod = det.getProd();
		bean.setCodigo(prod.getCProd());
		bean.setCEAN(prod.getCEAN());
		bean.setDescricao(prod.getXProd());
		bean.setNcm(prod.getNCM());
		bean.setCfop(prod.getCFOP().toString());
		bean.setUnidade(prod.getUCom());
		bean.setUnidadeTributada(prod.getUTrib());
		bean.setQuantidade(Double.parseDouble(prod.getQCom()));
		bean.setQuantidadeTributada(Double.parseDouble(prod.getQTrib()));
		bean.setValorUnitario(Double.parseDouble(prod.getVUnCom()));
		bean.setValorUnitarioTributada(Double.parseDouble(prod.getVUnTrib()));
		bean.setCEANTrib(prod.getCEANTrib());
		bean.setValorTotal(Double.parseDouble(prod.getVProd()));

		// inserir IPI
		if (det.getImposto().getIPI() != null && det.getImposto().getIPI().getIPITrib() != null) {
			final IPI ipi = det.getImposto().getIPI();
			bean.setValorIPI(Double.parseDouble(ipi.getIPITrib().getVIPI()));
			bean.setAliquotaIPI(ipi.getIPITrib().getPIPI() != null ? Double.parseDouble(ipi.getIPITrib().getPIPI()) : 0);
		}

		// verificar tipo de imposto
		if (det.getImposto().getICMS().getICMS00() != null) {
			final ICMS00 icms00 = det.getImposto().getICMS().getICMS00();
			bean.setOrig(icms00.getOrig().toString());
			bean.setCst(icms00.getCST().toString());
			bean.setBaseCalculoICMS(Double.parseDouble(icms00.getVBC()));
			bean.setValorICMS(Double.parseDouble(icms00.getVICMS()));
			bean.setAliquotaICMS(Double.parseDouble(icms00.getPICMS()));
		} else if (det.getImposto().getICMS().getICMS10() != null) {
			ICMS10 icms10 = det.getImposto().getICMS().getICMS10();
			bean.setOrig(icms10.getOrig().toString());
			bean.setCst(icms10.getCST().toString());
			bean.setBaseCalculoICMS(Double.parseDouble(icms10.getVBC()));
			bean.setValorICMS(Double.parseDouble(icms10.getVICMS()));
			bean.setBaseCalculoICMSST(Double.parseDouble(icms10.getVBCST()));
			bean.setValorICMSST(Double.parseDouble(icms10.getVICMSST()));
			bean.setAliquotaICMS(Double.parseDouble(icms10.getPICMS()));
		} else if (det.getImposto().getICMS().getICMS20() != null) {
			ICMS20 icms20 = det.getImposto().getICMS().getICMS20();
			bean.setOrig(icms20.getOrig().toString());
			bean.setCst(icms20.getCST().toString());
			bean.setBaseCalculoICMS(Double.parseDouble(icms20.getVBC()));
			bean.setValorICMS(Double.parseDouble(icms20.getVICMS()));
			bean.setAliquotaICMS(Double.parseDouble(icms20.getPICMS()));
		} else if (det.getImposto().getICMS().getICMS30() != null) {
			ICMS30 icms30 = det.getImposto().getICMS().getICMS30();
			bean.setOrig(icms30.getOrig().toString());
			bean.setCst(icms30.getCST().toString());
			bean.setBaseCalculoICMSST(Double.parseDouble(icms30.getVBCST()));
			bean.setValorICMSST(Double.parseDouble(icms30.getVICMSST()));
		} else if (det.getImposto().getICMS().getICMS40() != null) {
			bean.setOrig(det.getImposto().getICMS().getICMS40().getOrig().toString());
			bean.setCst(det.getImposto().getICMS().getICMS40().getCST().toString());
		} else if (det.getImposto().getICMS().getICMS51() != null) {
			ICMS51 icms51 = det.getImposto().getICMS().getICMS51();
			bean.setOrig(icms51.getOrig().toString());
			bean.setCst(icms51.getCST().toString());
			// For groups 51 and 90 each amount is optional and parsed only when present, leaving
			// the bean default otherwise.
			if (icms51.getVBC() != null) bean.setBaseCalculoICMS(Double.parseDouble(icms51.getVBC()));
			if (icms51.getVICMS() != null) bean.setValorICMS(Double.parseDouble(icms51.getVICMS()));
			if (icms51.getPICMS() != null) bean.setAliquotaICMS(Double.parseDouble(icms51.getPICMS()));
		} else if (det.getImposto().getICMS().getICMS60() != null) {
			ICMS60 icms60 = det.getImposto().getICMS().getICMS60();
			bean.setOrig(icms60.getOrig().toString());
			bean.setCst(icms60.getCST().toString());
			bean.setBaseCalculoICMSST(Double.parseDouble(icms60.getVBCST()));
			bean.setValorICMSST(Double.parseDouble(icms60.getVICMSST()));
		} else if (det.getImposto().getICMS().getICMS70() != null) {
			ICMS70 icms70 = det.getImposto().getICMS().getICMS70();
			bean.setOrig(icms70.getOrig().toString());
			bean.setCst(icms70.getCST().toString());
			bean.setBaseCalculoICMS(Double.parseDouble(icms70.getVBC()));
			bean.setValorICMS(Double.parseDouble(icms70.getVICMS()));
			bean.setAliquotaICMS(Double.parseDouble(icms70.getPICMS()));
			bean.setBaseCalculoICMSST(Double.parseDouble(icms70.getVBCST()));
			bean.setValorICMSST(Double.parseDouble(icms70.getVICMSST()));
		} else if (det.getImposto().getICMS().getICMS90() != null) {
			ICMS90 icms90 = det.getImposto().getICMS().getICMS90();
			bean.setOrig(icms90.getOrig().toString());
			bean.setCst(icms90.getCST().toString());
			if (icms90.getVBC() != null) bean.setBaseCalculoICMS(Double.parseDouble(icms90.getVBC()));
			if (icms90.getVICMS() != null) bean.setValorICMS(Double.parseDouble(icms90.getVICMS()));
			if (icms90.getPICMS() != null) bean.setAliquotaICMS(Double.parseDouble(icms90.getPICMS()));
			// The ST value is read inside the ST base check, so it is parsed whenever the ST base
			// is present.
			if (icms90.getVBCST() != null) {
				bean.setBaseCalculoICMSST(Double.parseDouble(icms90.getVBCST()));
				bean.setValorICMSST(Double.parseDouble(icms90.getVICMSST()));
			}
		}

		if (det.getImposto().getISSQN() != null) {
			// Item ISSQN value and rate are both parsed directly whenever the group exists.
			bean.setValorISSQN(Double.parseDouble(det.getImposto().getISSQN().getVISSQN()));
			bean.setAliquotaISSQN(Double.parseDouble(det.getImposto().getISSQN().getVAliq()));
		}

		// Each medicine lot becomes a Medicamentos entry; the quantity goes through Float and the
		// dates through Data.asDate.
		if (ArrayUtils.isNotEmpty(prod.getMedArray())) {
			for (Med med : prod.getMedArray()) {
				Medicamentos medicamento = new Medicamentos();
				medicamento.setNlote(med.getNLote());
				medicamento.setQlote(new Float(med.getQLote()));
				medicamento.setDfab(Data.asDate(med.getDFab()));
				medicamento.setDval(Data.asDate(med.getDVal()));
				medicamento.setVpmc(Double.parseDouble(med.getVPMC()));
				bean.getMedicamentos().add(medicamento);
			}
		}

		// Item discount is optional; without it the bean keeps its default.
		if (prod.getVDesc() != null) bean.setDesconto(Double.parseDouble(prod.getVDesc()));

		bean.setInfAdProd(det.getInfAdProd());

		return bean;
	}

	@Override
	public boolean deveUsarNovoJasper() {
		return false;
	}
}
