/*
 * Converts a version 3.00 NFe document (TNFe) into the RDanfeBean that the DANFE report template
 * reads, as a subclass of the generic RGerarDame generator. preencherBean copies, in a fixed
 * order, the identification, emitter, recipient, delivery, billing, totals, transport and
 * additional-information groups into the bean, then builds one RDanfeProdutosBean per Det item
 * through preencherProdutos. preencherProdutos takes only the first ICMS group it finds present,
 * so each item carries a single ICMS layout. The access key and the additional-information code
 * are both turned into PNG barcode streams by geraCodigoBarras and getBarcodeDADFE. The instance
 * holds no fields of its own; everything flows from the TNFe argument into the bean passed in.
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
import br.com.zenmeren.nfe.util.XmlBeanUtil;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.Extenso;
import br.com.zenmeren.util.FormatadorCampo;
import br.com.zenmeren.util.Numero;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;
import br.inf.portalfiscal.nfe3_00.TEnderEmi;
import br.inf.portalfiscal.nfe3_00.TEndereco;
import br.inf.portalfiscal.nfe3_00.TLocal;
import br.inf.portalfiscal.nfe3_00.TNFe;
import br.inf.portalfiscal.nfe3_00.TVeiculo;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeFactory;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Binds the generic generator to the TNFe document type and to RDanfeBean as the report data
 * object.
 */
public class RGerarDanfeV3_00 extends RGerarDame<TNFe, RDanfeBean> {
	private static Logger log = Logger.getLogger(RGerarDanfeV3_00.class);

	/**
	 * Construtor utilizando parâmetros
	 * 
	 * @param danfe Arquivo do relatório principal
	 * @param subdanfe Arquivo do subrelatório
	 * @param logoPadrao Arquivo de logo padrão caso sejam encontradas inconsistências da imagem
	 */
	public RGerarDanfeV3_00(File danfe, File subdanfe, File logoPadrao) {
		// The three files go straight to the base class, which owns them.
		super(danfe, subdanfe, logoPadrao);
	}

	/**
	 * Same as the file-based constructor, but the report files and settings come bundled in one
	 * ConfigDame.
	 */
	public RGerarDanfeV3_00(ConfigDame config) {
		super(config);
	}

	/**
	 * Supplies the empty bean that preencherBean fills; each call returns a fresh instance.
	 */
	@Override
	protected RDanfeBean newBean() {
		return new RDanfeBean();
	}

	/**
	 * Fixed key under which the sub-report location is handed to the base generator; the report
	 * template must use the same name.
	 */
	@Override
	protected String getNomeParametroSubRelatorio() {
		return "caminhoSubrelatorioDANFE";
	}

	/**
	 * Picks whose CNPJ identifies the issuer. The emitter's own CNPJ wins when present. For an
	 * emitter with only a CPF, the CNPJ of the avulsa group is used, if that group exists and has
	 * one. Any other case returns null, including a CPF emitter with no avulsa CNPJ.
	 */
	@Override
	protected UCpfCnpj getCnpj(TNFe nfe) {
		if(StringUtils.isNotEmpty(nfe.getInfNFe().getEmit().getCNPJ())) {
			return new UCpfCnpj(nfe.getInfNFe().getEmit().getCNPJ());
		} else if(StringUtils.isNotEmpty(nfe.getInfNFe().getEmit().getCPF()) && 
				nfe.getInfNFe().getAvulsa() != null && StringUtils.isNotEmpty(nfe.getInfNFe().getAvulsa().getCNPJ())) {
			return new UCpfCnpj(nfe.getInfNFe().getAvulsa().getCNPJ());
		} else {
			return null;
		}
	}

	/**
	 * The regex must match the whole string, so only a number that is exactly one of "0", "-", "."
	 * or "," counts as a placeholder. For example "0" gives false and is left out of the address,
	 * while "00", "S/N" and "120" give true. A null number throws, because matches is called on
	 * it.
	 */
	private static boolean isNumeroEnderecoSignificativo(String nro) {
		return !nro.matches("[0\\-\\.,]");
	}

	/**
	 * Copies every printed field of the note into the bean, section by section. Required XML
	 * values are parsed without checks, so a missing or malformed mandatory value (such as vBC in
	 * the totals) ends the fill with a NumberFormatException or NullPointerException. Optional
	 * groups (entrega, cobr, ISSQN totals, transporta, veicTransp, infAdic) are null-checked and
	 * skipped when absent, leaving the bean's own defaults in place.
	 */
	@Override
	protected void preencherBean(RDanfeBean bean, TNFe nfe, Long nProt, Date dhProt, String custom, String mensagemFisco) {
		log.debug("Preenchendo bean do DANFE");

		bean.setXmlCustomizado(custom);
		bean.setNProt(nProt);
		bean.setDhProt(dhProt);

		TNFe.InfNFe inf               = nfe.getInfNFe();
		TNFe.InfNFe.Ide ide           = inf.getIde();
		// tpEmis and tpAmb are enum-like XML types, so their text form is parsed to reach the
		// numeric code the TIPO_EMISSAO and TIPO_AMBIENTE lookups compare against.
		String tpEmiss = ide.getTpEmis().toString();
		bean.setTipoEmissao(Integer.parseInt(tpEmiss));
		// The contingency flag depends on the emission type, not on dhCont, so a contingency date
		// can be set while the flag stays false.
		bean.setContingencia(TIPO_EMISSAO.fromValue(bean.getTipoEmissao()).isContingenciaImpressaoPrevia());
		bean.setContingenciaData(XmlBeanUtil.getDataXmlDate(ide.getDhCont()));
		bean.setContingenciaJustificativa(ide.getXJust());
		bean.setHomologacao(TIPO_AMBIENTE.HOMOLOGACAO.getValue() == Integer.parseInt(ide.getTpAmb().toString()));

		// For a note with an avulsa CNPJ, the key is taken from the infNFe Id attribute instead of
		// being rebuilt from the note's fields. Either way the same key feeds the masked display
		// text, the raw barcode text and the barcode image.
		if(inf.getAvulsa() != null && inf.getAvulsa().getCNPJ() != null) {
			String chaveAcessoAvulsa = ChaveAcessoUtil.getChaveAcessoFromID(inf.getId());
			bean.setChaveAcesso(ChaveAcesso.getDanfeMask(chaveAcessoAvulsa));
			bean.setCodigoBarras(chaveAcessoAvulsa);
			bean.setCodigoBarrasImagem(geraCodigoBarras(chaveAcessoAvulsa));
		} else {
			String chaveAcesso = ChaveAcessoUtil.montarChaveAcesso(nfe);
			bean.setChaveAcesso(ChaveAcesso.getDanfeMask(chaveAcesso));
			bean.setCodigoBarras(chaveAcesso);
			bean.setCodigoBarrasImagem(geraCodigoBarras(chaveAcesso));
		}

		bean.setIndPagamento(Integer.parseInt(ide.getIndPag().toString()));
		bean.setTipoNFe(Integer.valueOf(ide.getTpNF().toString()));
		bean.setNumeroNota(Long.valueOf(ide.getNNF()));
		bean.setSerie(ide.getSerie());
		bean.setNaturezaOperacao(ide.getNatOp());
		bean.setDataEmissao(XmlBeanUtil.getDataXmlDate(ide.getDhEmi()));

		// Departure date and time are set together and only when dhSaiEnt yields a date; otherwise
		// all four fields keep their defaults. The time value is parsed separately from the same
		// dhSaiEnt text with a fixed pattern.
		Date dsaient = XmlBeanUtil.getDataXmlDate(ide.getDhSaiEnt());
		if(dsaient != null) {
			Date hsaient = Data.toDate(ide.getDhSaiEnt(),"yyyy-MM-dd HH:mm:ss");
			bean.setHoraSaida(hsaient);
			bean.sethSaiEnt(hsaient);
			bean.setDataEntrada(dsaient);
			bean.setdSaiEnt(dsaient);
		}
		// The secondary code is built twice from the same note, once for its text and once for its
		// PNG image.
		bean.setCodigoBarrasAdicional(montarCodigoBarrasInfoAdic(nfe));
		bean.setCodigoBarrasAdicionalImagem(geraCodigoBarras(montarCodigoBarrasInfoAdic(nfe)));

		//Emitente
		TNFe.InfNFe.Emit emit = inf.getEmit();
		// A blank emitter CNPJ falls back to formatting the CPF, whatever its content.
		String cpfCnpj;
		if(StringUtils.isNotBlank(emit.getCNPJ())) {
			cpfCnpj = FormatadorCampo.formatarCNPJ(emit.getCNPJ());
		} else {
			cpfCnpj = FormatadorCampo.formatarCPF(emit.getCPF());
		}
		bean.setRemCnpjcpf(cpfCnpj);
		bean.setRemRazaoSocial(emit.getXNome());
		if(emit.getXFant() != null) {
			bean.setRemFantasia(emit.getXFant());
		}

		TEnderEmi endEmi = emit.getEnderEmit();
		bean.setRemMunicipio(endEmi.getXMun());
		bean.setRemUf(endEmi.getUF().toString());

		// Builds a two-line emitter address. For example, street "Rua A", number "10", complement
		// "Sala 2", district "Centro", city "X", UF "SP" gives "Rua A, 10, Sala 2 - Centro" then a
		// newline and "X - SP", with " - CEP: " and the formatted CEP appended when CEP is
		// present.
		StringBuilder endeEmi = new StringBuilder();
		endeEmi.append(endEmi.getXLgr());

		// The number is dropped only when it is a single placeholder character, as decided by
		// isNumeroEnderecoSignificativo.
		String numEndEmi = endEmi.getNro();
		if(isNumeroEnderecoSignificativo(numEndEmi)){
			endeEmi.append(", ");
			endeEmi.append(numEndEmi);
		}

		if(endEmi.getXCpl() != null) {
			endeEmi.append(", ");
			endeEmi.append(endEmi.getXCpl());
		}

		// The district is appended without a null check, so an absent xBairro shows up as the text
		// "null".
		endeEmi.append(new StringBuilder(" - ").append(endEmi.getXBairro()).append("\n").toString());
		endeEmi.append(new StringBuilder(String.valueOf(endEmi.getXMun())).append(" - ").append(endEmi.getUF().toString()).toString());
		if(endEmi.getCEP() != null) {
			endeEmi.append(new StringBuilder(" - CEP: ").append(Numero.formatarCEP(endEmi.getCEP())).toString());
		}
		bean.setRemEndereco(endeEmi.toString());

		if(endEmi.getFone() != null) {
			bean.setRemTelefone(endEmi.getFone());
		}

		bean.setRemInscricaoEstadual(emit.getIE());
		if(emit.getIEST() != null) {
			bean.setRemInscricaoEstadualSubstituto(emit.getIEST());
		}
		// CNAE is copied only together with the municipal registration; a CNAE without IM is not
		// shown.
		if(emit.getIM() != null) {
			bean.setServicosInscricaoMunicipal(emit.getIM());
			bean.setRemCnae(emit.getCNAE());
		}
		// CRT is stored as its numeric code, read from the text form of the XML value.
		bean.setCodigoRegimeTributario(Integer.parseInt(emit.getCRT().toString()));

		//Destinatario
		TNFe.InfNFe.Dest dest = inf.getDest();
		bean.setDesRazaoSocial(dest.getXNome());
		bean.setDesInscricaoEstadual(dest.getIE());

		// A recipient with no CNPJ is formatted as a CPF, even when the CPF is absent too.
		if(dest.getCNPJ() != null) {
			bean.setDesCnpjcpf(FormatadorCampo.formatarCNPJ(dest.getCNPJ()));
		} else {
			bean.setDesCnpjcpf(FormatadorCampo.formatarCPF(dest.getCPF()));
		}

		// Unlike the emitter, the recipient address is one line of street, number and complement
		// only; district, city, CEP and UF go into their own bean fields.
		StringBuilder sb = new StringBuilder();

		TEndereco enderDest = dest.getEnderDest();
		String nro = enderDest.getNro();
		sb.append(enderDest.getXLgr());
		if(isNumeroEnderecoSignificativo(nro)) {
			sb.append(", ").append(nro);
		}
		if(enderDest.getXCpl() != null) {
			sb.append(", ").append(enderDest.getXCpl());
		}

		bean.setDesEndereco(sb.toString());
		bean.setDesMunicipio(enderDest.getXMun());
		bean.setDesFoneFax(FormatadorCampo.formatarFone(enderDest.getFone()));
		bean.setDesBairroDistrito(enderDest.getXBairro());
		bean.setDesCep(FormatadorCampo.formatarCEP(enderDest.getCEP()));
		bean.setDesUf(enderDest.getUF().toString());
		bean.setDesPais(enderDest.getXPais());

		// The builder is cleared and reused for the delivery address, which follows the same
		// street, number and complement layout as the recipient's.
		if(inf.getEntrega() != null) {
			sb.setLength(0); //limpa sb para reutilização

			TLocal enderEntrega = inf.getEntrega();
			sb.append(enderEntrega.getXLgr());
			nro = enderEntrega.getNro();
			if(isNumeroEnderecoSignificativo(nro)) {
				sb.append(", ").append(enderEntrega.getNro());
			}
			if(enderEntrega.getXCpl() != null) {
				sb.append(", ").append(enderEntrega.getXCpl());
			}
			bean.setEntCnpj(enderEntrega.getCNPJ());
			bean.setEntEndereco(sb.toString());
			bean.setEntMunicipio(enderEntrega.getXMun());
			bean.setEntBairroDistrito(enderEntrega.getXBairro());
			bean.setEntUf(enderEntrega.getUF().toString());
		}

		//Fatura
		if(inf.getCobr() != null) {
			TNFe.InfNFe.Cobr cobr = inf.getCobr();
			// Duplicates are read before the fat check, so they are listed even when the note has
			// no fatura group.
			TNFe.InfNFe.Cobr.Dup[] dups = cobr.getDupArray();
			
			// Each fatura field is set only when present and not blank, so absent discount or net
			// values keep the bean's defaults rather than becoming zero. The original value also
			// gets a written-out form from Extenso.
			if(cobr.getFat() != null) {
				TNFe.InfNFe.Cobr.Fat fat = cobr.getFat();
				if(StringUtils.isNotBlank(fat.getNFat())) bean.setFatura(fat.getNFat());
				if(StringUtils.isNotBlank(fat.getVDesc())) bean.setFaturaVDesc(Double.parseDouble(fat.getVDesc()));
				if(StringUtils.isNotBlank(fat.getVLiq())) bean.setFaturaVLiq(Double.parseDouble(fat.getVLiq()));
				if(fat.getVOrig() != null) {
					bean.setFaturaValor(Double.parseDouble(fat.getVOrig()));
					bean.setFaturaValorExtenso(Extenso.escrever(fat.getVOrig()));
				}
			}
			
			// One Duplicata per dup, in XML order. Value and due date are optional, but nDup is
			// copied as is.
			for(TNFe.InfNFe.Cobr.Dup dup : dups) {
				Duplicata duplicata = new Duplicata();
				duplicata.setDuplicata(dup.getNDup());
				if(dup.getVDup() != null) {
					duplicata.setDuplicataValor(Double.parseDouble(dup.getVDup()));
					duplicata.setDuplicataValorExtenso(Extenso.escrever(dup.getVDup()));
				}
				if(dup.getDVenc() != null) duplicata.setDuplicataVencimento(XmlBeanUtil.getDataXmlDate(dup.getDVenc()));
				bean.getDuplicatas().add(duplicata);
			}
		}

		//Imposto
		TNFe.InfNFe.Total.ICMSTot tot = inf.getTotal().getICMSTot();
		// These ICMSTot values are required by the code: each is parsed with no null check. Only
		// vII is optional here.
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
		if(tot.getVII() != null){
			bean.setValorTotalII(Double.parseDouble(tot.getVII()));
		}

		bean.setValorTotalNota(Double.parseDouble(tot.getVNF()));
		bean.setValorPIS(Double.parseDouble(tot.getVPIS()));
		bean.setValorCOFINS(Double.parseDouble(tot.getVCOFINS()));

		// When ISSQN totals exist, the emitter's state registration is copied into the services
		// block as well; each ISSQN total is parsed only if present.
		if(inf.getTotal().getISSQNtot() != null) {
			bean.setServicosInscricaoEstadual(emit.getIE());
			TNFe.InfNFe.Total.ISSQNtot issqntot = inf.getTotal().getISSQNtot();
			
			if(issqntot.getVServ() != null) bean.setValorTotalServicos(Double.parseDouble(issqntot.getVServ()));
			if(issqntot.getVBC() != null) bean.setBaseCalculoISSQN(Double.parseDouble(issqntot.getVBC()));
			if(issqntot.getVISS() != null) bean.setValorISSQN(Double.parseDouble(issqntot.getVISS()));
		}

		//Informacoes do Transportador/Volumes Transportados Modalidade do Frete
		TNFe.InfNFe.Transp transp = inf.getTransp();
		// The freight mode is kept both as an int and as its text form, for the template to use
		// either.
		bean.setTipoFrete(transp.getModFrete().intValue());
		bean.setModFrete01(transp.getModFrete().toString());

		if(transp.getTransporta() != null) {
			TNFe.InfNFe.Transp.Transporta transporta = transp.getTransporta();
			bean.setTransportadorRazaoSocial(transporta.getXNome());

			// CPF is checked before CNPJ, so a carrier with both shows the CPF. A carrier with
			// neither keeps no document number.
			if(transporta.getCPF() != null) {
				bean.setTransportadorCNPJCPF(FormatadorCampo.formatarCPF(transporta.getCPF()));
			} else if(transporta.getCNPJ() != null) {
				bean.setTransportadorCNPJCPF(FormatadorCampo.formatarCNPJ(transporta.getCNPJ()));
			}

			bean.setTransportadorEndereco(transporta.getXEnder());
			bean.setTransportadorMunicipio(transporta.getXMun());
			if(transporta.getUF() != null) {
				bean.setTransportadorUF(transporta.getUF().toString());
			}
			bean.setTransportadorInscricaoEstadual(transporta.getIE());
		}

		if(transp.getVeicTransp() != null) {
			TVeiculo veic = transp.getVeicTransp();
			bean.setTransportadorCodigoANTT(veic.getRNTC());
			bean.setTransportadorPlacaVeiculo(FormatadorCampo.formatarPlaca(veic.getPlaca()));
			bean.setTransportadorUFVeiculo(veic.getUF().toString());
		}

		// Only the first two trailers are shown; any further reboque entries are ignored.
		if(transp.getReboqueArray() != null && transp.getReboqueArray().length > 0) {
			TVeiculo[] reboque = transp.getReboqueArray();
			bean.setTransportadorPlacaReboque1(FormatadorCampo.formatarPlaca(reboque[0].getPlaca()));
			bean.setTransportadorUFReboque1(reboque[0].getUF().toString());
			if(reboque.length >= 2) {
				bean.setTransportadorPlacaReboque2(FormatadorCampo.formatarPlaca(reboque[1].getPlaca()));
				bean.setTransportadorUFReboque2(reboque[1].getUF().toString());
			}
		}

		// Detail fields come from the first volume only, while the quantity total is summed over
		// all volumes.
		if(transp.getVolArray() != null && transp.getVolArray().length > 0) {
			TNFe.InfNFe.Transp.Vol vol = transp.getVolArray(0);
			if(vol.getQVol() != null) bean.setVolumeQuantidade(Integer.parseInt(vol.getQVol()));
			if(vol.getEsp() != null) bean.setVolumeEspecie(vol.getEsp());
			if(vol.getMarca() != null) bean.setVolumeMarca(vol.getMarca());
			
			if(vol.getNVol() != null) bean.setVolumeNumero(vol.getNVol());
			if(vol.getPesoB() != null) bean.setVolumePesoBruto(Double.parseDouble(vol.getPesoB()));
			if(vol.getPesoL() != null) bean.setVolumePesoLiquido(Double.parseDouble(vol.getPesoL()));

			// Seal numbers of the first volume are joined with "; ", for example seals "A1" and
			// "B2" give "A1; B2".
			if(vol.getLacresArray().length > 0) {
				sb = new StringBuilder(128);
				TNFe.InfNFe.Transp.Vol.Lacres[] lacres = vol.getLacresArray();
				for(int i = 0; i < lacres.length; i++) {
					if(i > 0) sb.append("; ");
					sb.append(lacres[i].getNLacre());
				}
				bean.setLacres(sb.toString());
			}
			
			// Volumes without qVol add nothing. For example qVol 3, absent and 2 give a total of
			// 5. A non-numeric qVol throws.
			int somatorioQtde = 0;
			for(TNFe.InfNFe.Transp.Vol volume : transp.getVolArray()) {
				if(volume.getQVol() != null) {
					somatorioQtde += Integer.parseInt(volume.getQVol());
				}
			}
			bean.setVolumeQuantidadeSomatorio(somatorioQtde);
		}

		if(inf.getInfAdic() != null){
			//Informacoes Adicionais

			TNFe.InfNFe.InfAdic infAdic = inf.getInfAdic();
			// Both texts are copied only when not blank, so whitespace-only content leaves the
			// fields unset.
			if(infAdic.getInfAdFisco() != null && StringUtils.isNotBlank(infAdic.getInfAdFisco())){
				bean.setInfAdFisco(infAdic.getInfAdFisco());
			}
			if(infAdic.getInfCpl() != null && StringUtils.isNotBlank(infAdic.getInfCpl())){
				bean.setAdicionalInformacoesComplementares(infAdic.getInfCpl());
			}
			final TNFe.InfNFe.InfAdic.ObsCont[] obsList = infAdic.getObsContArray();
			if(obsList != null && obsList.length > 0) {
				// Keyed by xCampo; when two entries share a field name, the later text replaces
				// the earlier one in the map.
				HashMap<String, String> mapObs = new HashMap<String, String>();
				for(TNFe.InfNFe.InfAdic.ObsCont obsCont : obsList) {
					mapObs.put(obsCont.getXCampo(), obsCont.getXTexto());
				}
				bean.setMapObsCont(mapObs);
				// The same observation list also feeds the custom stub text.
				preencherCanhotoCustom(bean, obsList);
			}
		}

		// Items keep the XML order of det, and each item bean is linked back to this bean as its
		// parent.
		List<RDanfeProdutosBean> listaProdutos = new ArrayList<RDanfeProdutosBean>();
		for(TNFe.InfNFe.Det det : inf.getDetArray()) {
			listaProdutos.add(preencherProdutos(det, bean));
		}
		bean.setProdutos(listaProdutos);

	}

	/**
	 * Concatenates, with no separator, the texts of every observation whose field name equals
	 * "canhotocustom" ignoring case. For example two such entries "Rec:" and "OK" give "Rec:OK". A
	 * blank result clears the stub text to null, so the template can fall back to its default
	 * stub. An observation with a null xCampo throws here.
	 */
	private void preencherCanhotoCustom(RDanfeBean bean, final TNFe.InfNFe.InfAdic.ObsCont[] obsList) {
		StringBuilder sb = new StringBuilder();
		for(final TNFe.InfNFe.InfAdic.ObsCont obs : obsList) {
			if(obs.getXCampo().equalsIgnoreCase("canhotocustom")) {
				sb.append(obs.getXTexto());
			}
		}

		final String canhotoCustom = sb.toString();
		if(StringUtils.isNotBlank(canhotoCustom)) {
			bean.setCanhotoCustom(canhotoCustom);
			log.info("Informacoes de canhoto customizado: " + canhotoCustom);
		} else {
			bean.setCanhotoCustom(null);
		}
		sb = null;
	}

	/**
	 * @param det
	 * @param parent Objeto pai para poder acessar os objetos superiores a este
	 */
	private static RDanfeProdutosBean preencherProdutos(TNFe.InfNFe.Det det, RDanfeBean parent) {
		// Builds the printed line for one item. The parent reference lets the item report reach
		// note-level fields of the main bean.
		RDanfeProdutosBean bean = new RDanfeProdutosBean();
		bean.setParentBean(parent);

		TNFe.InfNFe.Det.Prod prod = det.getProd();
		bean.setCodigo(prod.getCProd());
		bean.setCEAN(prod.getCEAN());
		bean.setDescricao(prod.getXProd());

		bean.setNcm(prod.getNCM());
		bean.setCfop(prod.getCFOP().toString());
		if(prod.getEXTIPI() != null) {
			bean.setExtipi(prod.getEXTIPI());
		}

		// Failures in these two blocks are swallowed, so a bad vDesc leaves the discount null at
		// this point. The discount is assigned again near the end of the method.
		try {
			Double desc = null;
			if(prod.getVDesc() != null) desc = Double.valueOf(prod.getVDesc());
			bean.setDesconto(desc);
		} catch (Exception e) {
		}
		
		try {
			bean.setInfAdProd2(det.getInfAdProd());
		} catch (Exception e) {
		}
		
		bean.setUnidade(prod.getUCom());
		bean.setUnidadeTributada(prod.getUTrib());
		// Quantities and unit values are required: each is parsed without a null check.
		bean.setQuantidade(Double.parseDouble(prod.getQCom()));
		bean.setQuantidadeTributada(Double.parseDouble(prod.getQTrib()));
		bean.setValorUnitario(Double.parseDouble(prod.getVUnCom()));
		bean.setValorUnitarioTributada(Double.parseDouble(prod.getVUnTrib()));
		bean.setCEANTrib(prod.getCEANTrib());
		bean.setValorTotal(Double.parseDouble(prod.getVProd()));

		// IPI is shown only for taxed IPI (IPITrib). A missing rate becomes 0 while the IPI value
		// is still parsed.
		if(det.getImposto().getIPI() != null && det.getImposto().getIPI().getIPITrib() != null) {
			TNFe.InfNFe.Det.Imposto.IPI.IPITrib ipi = det.getImposto().getIPI().getIPITrib();
			bean.setValorIPI(Double.parseDouble(ipi.getVIPI()));
			bean.setAliquotaIPI(ipi.getPIPI() != null ? Double.parseDouble(ipi.getPIPI()) : 0D);
		}

		// Takes the first PIS form present among Aliq, Qtde and Outr. Any other form leaves vPIS
		// unset.
		if(det.getImposto().getPIS() != null) {
			TNFe.InfNFe.Det.Imposto.PIS pis = det.getImposto().getPIS();
			if(pis.getPISAliq() != null) {
				TNFe.InfNFe.Det.Imposto.PIS.PISAliq pisAliq = pis.getPISAliq();
				bean.setvPIS(Double.parseDouble(pisAliq.getVPIS()));
			} else if(pis.getPISQtde() != null) {
				TNFe.InfNFe.Det.Imposto.PIS.PISQtde pisQtde = pis.getPISQtde();
				bean.setvPIS(Double.parseDouble(pisQtde.getVPIS()));
			} else if(pis.getPISOutr() != null) {
				TNFe.InfNFe.Det.Imposto.PIS.PISOutr pisOutr = pis.getPISOutr();
				bean.setvPIS(Double.parseDouble(pisOutr.getVPIS()));
			}
		}

		// PIS-ST and COFINS-ST are read on their own, in addition to the regular PIS and COFINS
		// values.
		if(det.getImposto().getPISST() != null) {
			TNFe.InfNFe.Det.Imposto.PISST pisst = det.getImposto().getPISST();
			bean.setvPISST(Double.parseDouble(pisst.getVPIS()));
		}

		//COFINS
		if(det.getImposto().getCOFINS() != null) {
			TNFe.InfNFe.Det.Imposto.COFINS cofins = det.getImposto().getCOFINS();
			if(cofins.getCOFINSAliq() != null) {
				TNFe.InfNFe.Det.Imposto.COFINS.COFINSAliq cofinsAliq = cofins.getCOFINSAliq();
				bean.setvCOFINS(Double.parseDouble(cofinsAliq.getVCOFINS()));
			} else if(cofins.getCOFINSQtde() != null) {
				TNFe.InfNFe.Det.Imposto.COFINS.COFINSQtde cofinsQtde = cofins.getCOFINSQtde();
				bean.setvCOFINS(Double.parseDouble(cofinsQtde.getVCOFINS()));
			} else if(cofins.getCOFINSOutr() != null){
				TNFe.InfNFe.Det.Imposto.COFINS.COFINSOutr cofinsOutr = cofins.getCOFINSOutr();
				bean.setvCOFINS(Double.parseDouble(cofinsOutr.getVCOFINS()));
			}
		}

		if(det.getImposto().getCOFINSST() != null) {
			TNFe.InfNFe.Det.Imposto.COFINSST cofinsst = det.getImposto().getCOFINSST();
			bean.setvCOFINSST(Double.parseDouble(cofinsst.getVCOFINS()));
		}

		//ICMS
		if(det.getImposto().getICMS() != null) {
			TNFe.InfNFe.Det.Imposto.ICMS icms = det.getImposto().getICMS();
			// The ICMS groups are tested in this order and only the first non-null one is used.
			// Each group fills just the fields it carries. For the Simples Nacional groups (SN101
			// to SN900), the CSOSN is stored in the same cst field as the CST of the normal
			// groups.
			if(icms.getICMS00() != null) {
				TNFe.InfNFe.Det.Imposto.ICMS.ICMS00 icms00 = icms.getICMS00();
				bean.setOrig(icms00.getOrig().toString());
				bean.setCst(icms00.getCST().toString());
				bean.setBaseCalculoICMS(Double.parseDouble(icms00.getVBC()));
				bean.setValorICMS(Double.parseDouble(icms00.getVICMS()));
				bean.setAliquotaICMS(Double.parseDouble(icms00.getPICMS()));

			} else if(icms.getICMS10() != null) {
				TNFe.InfNFe.Det.Imposto.ICMS.ICMS10 icms10 = icms.getICMS10();
				bean.setOrig(icms10.getOrig().toString());
				bean.setCst(icms10.getCST().toString());
				bean.setBaseCalculoICMS(Double.parseDouble(icms10.getVBC()));
				bean.setValorICMS(Double.parseDouble(icms10.getVICMS()));
				bean.setBaseCalculoICMSST(Double.parseDouble(icms10.getVBCST()));
				bean.setValorICMSST(Double.parseDouble(icms10.getVICMSST()));
				bean.setAliquotaICMS(Double.parseDouble(icms10.getPICMS()));
				
				if(StringUtils.isNotBlank(icms10.getPMVAST())){
					bean.setPMVAST(Double.parseDouble(icms10.getPMVAST()));
				}

			} else if(icms.getICMS20() != null) {
				TNFe.InfNFe.Det.Imposto.ICMS.ICMS20 icms20 = icms.getICMS20();
				bean.setOrig(icms20.getOrig().toString());
				bean.setCst(icms20.getCST().toString());
				bean.setBaseCalculoICMS(Double.parseDouble(icms20.getVBC()));
				bean.setValorICMS(Double.parseDouble(icms20.getVICMS()));
				bean.setAliquotaICMS(Double.parseDouble(icms20.getPICMS()));

			} else if(icms.getICMS30() != null) {
				TNFe.InfNFe.Det.Imposto.ICMS.ICMS30 icms30 = icms.getICMS30();
				bean.setOrig(icms30.getOrig().toString());
				bean.setCst(icms30.getCST().toString());
				bean.setBaseCalculoICMSST(Double.parseDouble(icms30.getVBCST()));
				bean.setValorICMSST(Double.parseDouble(icms30.getVICMSST()));
				
				if(StringUtils.isNotBlank(icms30.getPMVAST())){
					bean.setPMVAST(Double.parseDouble(icms30.getPMVAST()));
				}

			} else if(icms.getICMS40() != null) {
				bean.setOrig(icms.getICMS40().getOrig().toString());
				bean.setCst(icms.getICMS40().getCST().toString());

			} else if(icms.getICMS51() != null) {
				TNFe.InfNFe.Det.Imposto.ICMS.ICMS51 icms51 = icms.getICMS51();
				bean.setOrig(icms51.getOrig().toString());
				bean.setCst(icms51.getCST().toString());
			
				if(icms51.getVBC() != null) bean.setBaseCalculoICMS(Double.parseDouble(icms51.getVBC()));
				if(icms51.getVICMS() != null) bean.setValorICMS(Double.parseDouble(icms51.getVICMS()));
				if(icms51.getPICMS() != null) bean.setAliquotaICMS(Double.parseDouble(icms51.getPICMS()));

			} else if(icms.getICMS60() != null) {
				TNFe.InfNFe.Det.Imposto.ICMS.ICMS60 icms60 = icms.getICMS60();
				bean.setOrig(icms60.getOrig().toString());
				bean.setCst(icms60.getCST().toString());
				// Retained ST values are optional in ICMS60; an absent value is shown as 0 instead
				// of being left unset.
				bean.setBaseCalculoICMSST(icms60.getVBCSTRet() == null ? 0D : Double.parseDouble(icms60.getVBCSTRet()));
				bean.setValorICMSST(icms60.getVICMSSTRet() == null ? 0D : Double.parseDouble(icms60.getVICMSSTRet()));

			} else if(icms.getICMS70() != null) {
				TNFe.InfNFe.Det.Imposto.ICMS.ICMS70 icms70 = icms.getICMS70();
				bean.setOrig(icms70.getOrig().toString());
				bean.setCst(icms70.getCST().toString());
				bean.setBaseCalculoICMS(Double.parseDouble(icms70.getVBC()));
				bean.setValorICMS(Double.parseDouble(icms70.getVICMS()));
				bean.setAliquotaICMS(Double.parseDouble(icms70.getPICMS()));
				bean.setBaseCalculoICMSST(Double.parseDouble(icms70.getVBCST()));
				bean.setValorICMSST(Double.parseDouble(icms70.getVICMSST()));
				
				if(StringUtils.isNotBlank(icms70.getPMVAST())){
					bean.setPMVAST(Double.parseDouble(icms70.getPMVAST()));
				}

			} else if(icms.getICMS90() != null) {
				TNFe.InfNFe.Det.Imposto.ICMS.ICMS90 icms90 = icms.getICMS90();
				bean.setOrig(icms90.getOrig().toString());
				bean.setCst(icms90.getCST().toString());
				if(icms90.getVBC() != null) bean.setBaseCalculoICMS(Double.parseDouble(icms90.getVBC()));
				if(icms90.getVICMS() != null) bean.setValorICMS(Double.parseDouble(icms90.getVICMS()));
				if(icms90.getPICMS() != null) bean.setAliquotaICMS(Double.parseDouble(icms90.getPICMS()));
				// In ICMS90 the ST base and ST value are set together and only when vBCST is
				// present; vICMSST is then required.
				if(icms90.getVBCST() != null) {
					bean.setBaseCalculoICMSST(Double.parseDouble(icms90.getVBCST()));
					bean.setValorICMSST(Double.parseDouble(icms90.getVICMSST()));
				}
				if(StringUtils.isNotBlank(icms90.getPMVAST())){
					bean.setPMVAST(Double.parseDouble(icms90.getPMVAST()));
				}
			}
			else if(icms.getICMSPart() != null) {
				
				TNFe.InfNFe.Det.Imposto.ICMS.ICMSPart icmspPart = icms.getICMSPart();
				
				bean.setOrig(icmspPart.getOrig().toString());
				bean.setCst(icmspPart.getCST().toString());
				bean.setModBC(icmspPart.getModBC().toString());
				bean.setBaseCalculoICMS(Double.parseDouble(icmspPart.getVBC()));
				if(icmspPart.getPRedBC() != null) bean.setPRedBC(Double.parseDouble(icmspPart.getPRedBC()));
				bean.setAliquotaICMS(Double.parseDouble(icmspPart.getPICMS()));
				bean.setValorICMS(Double.parseDouble(icmspPart.getVICMS()));
				bean.setModBCST(icmspPart.getModBCST().toString());
				if(icmspPart.getPMVAST() != null) bean.setPMVAST(Double.parseDouble(icmspPart.getPMVAST()));
				if(icmspPart.getPRedBCST() != null)bean.setPRedBCST(Double.parseDouble(icmspPart.getPRedBCST()));
				bean.setBaseCalculoICMSST(Double.parseDouble(icmspPart.getVBCST()));
				bean.setPICMSST(Double.parseDouble(icmspPart.getPICMSST()));
				bean.setValorICMSST(Double.parseDouble(icmspPart.getVICMSST()));
				bean.setpBCOp(icmspPart.getPBCOp());
				bean.setUfst(icmspPart.getUFST().toString());
			}
			else if(icms.getICMSST() != null) {
				TNFe.InfNFe.Det.Imposto.ICMS.ICMSST icmsST = icms.getICMSST();
				bean.setOrig(icmsST.getOrig().toString());
				bean.setCst(icmsST.getCST().toString());
				// All four ST values of ICMSST are required; an absent one throws.
				bean.setBaseCalculoICMSST(Double.parseDouble(icmsST.getVBCSTRet()));
				bean.setValorICMSST(Double.parseDouble(icmsST.getVICMSSTRet()));
				bean.setvBCSTDest(Double.parseDouble(icmsST.getVBCSTDest()));
				bean.setvICMSSTDest(Double.parseDouble(icmsST.getVICMSSTDest()));
			}
			else if(icms.getICMSSN101() != null) {
				TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN101 icmsSn101 = icms.getICMSSN101();
				bean.setOrig(icmsSn101.getOrig().toString());
				bean.setCst(icmsSn101.getCSOSN().toString());
				bean.setPCredSN(Double.parseDouble(icmsSn101.getPCredSN()));
				bean.setVCredICMSSN(Double.parseDouble(icmsSn101.getVCredICMSSN().toString()));
			}
			else if(icms.getICMSSN102() != null) {
				TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN102 icmsSn102 = icms.getICMSSN102();
				bean.setOrig(icmsSn102.getOrig().toString());
				bean.setCst(icmsSn102.getCSOSN().toString());
			}
			else if(icms.getICMSSN201() != null) {
				TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN201 icmsSn201 = icms.getICMSSN201();
				bean.setOrig(icmsSn201.getOrig().toString());
				bean.setCst(icmsSn201.getCSOSN().toString());
				bean.setModBCST(icmsSn201.getModBCST().toString());
				if(icmsSn201.getPMVAST() != null) bean.setPMVAST(Double.parseDouble(icmsSn201.getPMVAST()));
				if(icmsSn201.getPRedBCST() != null)bean.setPRedBCST(Double.parseDouble(icmsSn201.getPRedBCST()));
				bean.setBaseCalculoICMSST(Double.parseDouble(icmsSn201.getVBCST().toString()));
				bean.setPICMSST(Double.parseDouble(icmsSn201.getPICMSST()));
				bean.setValorICMSST(Double.parseDouble(icmsSn201.getVICMSST().toString()));
				bean.setPCredSN(Double.parseDouble(icmsSn201.getPCredSN().toString()));
			}
			else if(icms.getICMSSN202() != null) {
				TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN202 icmsSn202 = icms.getICMSSN202();
				bean.setOrig(icmsSn202.getOrig().toString());
				bean.setCst(icmsSn202.getCSOSN().toString());
				bean.setModBCST(icmsSn202.getModBCST().toString());
				if(icmsSn202.getPMVAST() != null) bean.setPMVAST(Double.parseDouble(icmsSn202.getPMVAST()));
				if(icmsSn202.getPRedBCST() != null)bean.setPRedBCST(Double.parseDouble(icmsSn202.getPRedBCST()));
				bean.setBaseCalculoICMSST(Double.parseDouble(icmsSn202.getVBCST()));
				bean.setPICMSST(Double.parseDouble(icmsSn202.getPICMSST()));
				bean.setValorICMSST(Double.parseDouble(icmsSn202.getVICMSST()));
			}
			else if(icms.getICMSSN500() != null) {
				TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN500 icmsSn500 = icms.getICMSSN500();
				bean.setOrig(icmsSn500.getOrig().toString());
				bean.setCst(icmsSn500.getCSOSN().toString());

				if(StringUtils.isNotBlank(icmsSn500.getVBCSTRet()))  bean.setBaseCalculoICMSST(Double.parseDouble(icmsSn500.getVBCSTRet()));
				if(StringUtils.isNotBlank(icmsSn500.getVICMSSTRet()))bean.setValorICMSST(Double.parseDouble(icmsSn500.getVICMSSTRet()));

				
			}
			else if(icms.getICMSSN900() != null){
				TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN900 icmsSn900 = icms.getICMSSN900();
				bean.setOrig(icmsSn900.getOrig().toString());
				bean.setCst(icmsSn900.getCSOSN().toString());

				
				// Each SN900 block (own ICMS, ST, credit) is gated by one of its fields, and the
				// other fields inside that block are then required.
				if(icmsSn900.getModBC()!=null){
					bean.setModBC(icmsSn900.getModBC().toString());
					bean.setBaseCalculoICMS(Double.parseDouble(icmsSn900.getVBC()));
					if(icmsSn900.getPRedBC()!=null) bean.setPRedBC(Double.parseDouble(icmsSn900.getPRedBC()));
					bean.setAliquotaICMS(Double.parseDouble(icmsSn900.getPICMS()));
					bean.setValorICMS(Double.parseDouble(icmsSn900.getVICMS()));
				}

				if(icmsSn900.getModBCST()!=null){
					bean.setModBCST(icmsSn900.getModBCST().toString());
					if(icmsSn900.getPMVAST()!=null) bean.setPMVAST(Double.parseDouble(icmsSn900.getPMVAST()));
					if(icmsSn900.getPRedBCST()!=null)bean.setPRedBCST(Double.parseDouble(icmsSn900.getPRedBCST()));
					bean.setBaseCalculoICMSST(Double.parseDouble(icmsSn900.getVBCST()));
					bean.setPICMSST(Double.parseDouble(icmsSn900.getPICMSST()));
					bean.setValorICMSST(Double.parseDouble(icmsSn900.getVICMSST()));
				}

				if(icmsSn900.getPCredSN()!=null){
					bean.setPCredSN(Double.parseDouble(icmsSn900.getPCredSN()));
					bean.setVCredICMSSN(Double.parseDouble(icmsSn900.getVCredICMSSN()));
				}

				
			}
		}

		// Item ISSQN is set only when the group exists; both its value and rate are required.
		if(det.getImposto().getISSQN() != null){
			bean.setValorISSQN(Double.parseDouble(det.getImposto().getISSQN().getVISSQN()));
			bean.setAliquotaISSQN(Double.parseDouble(det.getImposto().getISSQN().getVAliq()));
		}

		// One Medicamentos entry per med, in XML order. The lot quantity goes through Float, and
		// vPMC is required.
		if(prod.getMedArray().length > 0){
			TNFe.InfNFe.Det.Prod.Med[] meds = prod.getMedArray();

			for(TNFe.InfNFe.Det.Prod.Med med : meds){			
				Medicamentos medicamento = new Medicamentos();
				medicamento.setNlote(med.getNLote());
				medicamento.setQlote(new Float(med.getQLote()));
				medicamento.setDfab(XmlBeanUtil.getDataXmlDate(med.getDFab()));
				medicamento.setDval(XmlBeanUtil.getDataXmlDate(med.getDVal()));
				medicamento.setVpmc(Double.parseDouble(med.getVPMC()));
				bean.getMedicamentos().add(medicamento);
			}			
		}

		// Overwrites the discount set in the earlier guarded block. Here a malformed vDesc throws
		// instead of being ignored.
		if(prod.getVDesc() != null){
			bean.setDesconto(Double.parseDouble(prod.getVDesc()));
		}

		// infAdProd is stored in this field as well as in the earlier guarded assignment to
		// infAdProd2.
		bean.setInfAdProd(det.getInfAdProd());

		return bean;
	}
	
	/**
	 * Builds a digits-only code for the secondary barcode. In order: the recipient state code
	 * ("99" for UF "EX"), tpEmis, the recipient CNPJ padded to 14, vNF without separators padded
	 * to 14, an ICMS flag, an ST flag, the two-digit emission day and a modulo-11 check digit.
	 * With a two-digit state code and a one-digit tpEmis the result is 36 characters.
	 */
	@Deprecated
	public static String montarCodigoBarrasInfoAdic(final TNFe nfe) {
		StringBuilder sb = new StringBuilder(36);
		
		TNFe.InfNFe inf = nfe.getInfNFe();
		TNFe.InfNFe.Ide ide = inf.getIde();
		TNFe.InfNFe.Dest dest = inf.getDest();
		
		// Only foreign recipients skip the UF lookup; any other sigla must be known to
		// UF.fromSigla.
		final String uf = dest.getEnderDest().getUF().toString();
		if("EX".equals(uf)) {
			sb.append("99");
		} else {
			sb.append(UF.fromSigla(uf).getCodIbgeString());
		}
		sb.append(ide.getTpEmis().intValue());
		
		String cnpj;
		// A recipient with no usable CNPJ, for example one identified only by CPF, contributes
		// fourteen zeros.
		if(dest.getCNPJ() != null && !StringUtils.isBlank(dest.getCNPJ())) {
			cnpj = dest.getCNPJ();
		} else {
			cnpj = "00000000000000";
		}
		sb.append(StringUtils.leftPad(cnpj, 14, "0"));
		
		// Separators are stripped before padding. For example vNF "1234.56" becomes "123456", then
		// "00000000123456".
		sb.append(StringUtils.leftPad(inf.getTotal().getICMSTot().getVNF().replaceAll("[\\.,]", ""), 14, "0"));
		
		// A value that is numerically zero, such as "0" or "0.00", yields "2". The same
		// rule applies to vST on the next step.
		sb.append(Double.parseDouble(inf.getTotal().getICMSTot().getVICMS()) == 0D ? "2" : "1");
		
		sb.append(Double.parseDouble(inf.getTotal().getICMSTot().getVST()) == 0D ? "2" : "1");
		
		// The day is padded to two digits, so the 5th of the month gives "05".
		sb.append(StringUtils.leftPad(XmlBeanUtil.getDataXmlCalendar(ide.getDhEmi()).get(Calendar.DAY_OF_MONTH)+ "",
				2, "0"));
		
		// Zero padding changes nothing in the weighted sum, since zeros add nothing. The loop
		// stops before index 0, which is always one of these padding zeros, so every digit of the
		// real code is weighted.
		String vNum_SemDigito = "00000000000" + sb.toString(); //completa com zeros a esquerda
		int vSomaProduto = 0;
        int vMultiplicador = 2;
        // Weights run 2, 3, ..., 9 from the rightmost digit and then restart at 2. Every character
        // is parsed as a digit, so a non-digit anywhere in the code throws.
        for (int x = vNum_SemDigito.length()-1; x>0; x--){
            int vProduto = Integer.parseInt(vNum_SemDigito.charAt(x)+"") * vMultiplicador;
            
            vSomaProduto += vProduto;
            
            if (vMultiplicador < 9)
                vMultiplicador += 1;
            else
                vMultiplicador = 2;
        }
        
        // This is the sum modulo 11. For example a sum of 95 leaves 7, so the digit is 11 - 7 = 4;
        // a sum of 100 leaves 1, giving 10, which becomes 0.
        int vResto = vSomaProduto - ((vSomaProduto / 11) * 11);
        int vDigito = 11 - vResto;

        // Remainders 0 and 1 would give 11 and 10, which are not single digits, so both map to 0.
        if ((vDigito == 11) || (vDigito == 10))
            vDigito = 0;
        
        final String dv = String.valueOf(vDigito);
        sb.append(dv);
        
		return sb.toString();
	}
	
	/**
	 * Renders the value as a Code 128 barcode PNG and returns it as an in-memory stream. Any
	 * failure is printed and turned into a null return, so callers store null as the image.
	 */
	@SuppressWarnings("restriction")
	private static InputStream geraCodigoBarras(final String value) {
	    try {
	      // getBarcodeDADFE returns null on failure, and writing that null barcode fails into the
	      // catch below.
	      final net.sourceforge.barbecue.Barcode b = getBarcodeDADFE(value);
	      java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
	      net.sourceforge.barbecue.BarcodeImageHandler.writePNG(b, out);
	      byte[] byteArray = out.toByteArray();
	      out.close();
	            
	      final java.io.ByteArrayInputStream bais = new java.io.ByteArrayInputStream(byteArray);
	      // Closing a ByteArrayInputStream has no effect, so the returned stream can still be read
	      // from the start.
	      bais.close();
	      return bais;
	    } catch (Exception e) {
	      e.printStackTrace();
	      return null;
	    }
	}
	
	/**
	 * Uses the Code 128 set C variant, which encodes digits in pairs, so the value must be
	 * numeric. The human-readable text under the bars is turned off.
	 */
	private static Barcode getBarcodeDADFE(final String value) {
	    try {
	      // Cria o code 128
	      final Barcode b = BarcodeFactory.createCode128C(value);
	      // Seta se é para mostrar a linha de dados do código de barras
	      // setDrawingText(true) será desenhado o texto
	      b.setDrawingText(false);
	      // Seta a largura da linha de impressão
	      b.setBarWidth(1);
	      // Seta a altura da linha do código de barras
	      b.setBarHeight(52);
	      
	      // One fixed dimension is used as the size, minimum, maximum and preferred size, so the
	      // barcode is drawn at exactly that size.
	      final java.awt.Dimension d = new java.awt.Dimension();
	      d.setSize(208, 39);
	      b.setSize(d);
	      b.setMaximumSize(d);
	      b.setPreferredSize(d);
	      b.setMinimumSize(d);
	      
	      // The quiet zones on both sides of the bars are kept in the drawing.
	      b.setDrawingQuietSection(true);
	      return b;
	    } catch (final Exception e) {
	      e.printStackTrace();
	      return null;
	    }
	}

	/**
	 * This generator always answers false, so the base generator is told not to take its newer
	 * Jasper path for these notes.
	 */
	@Override
	public boolean deveUsarNovoJasper() {
		return false;
	}
}
