/*
 * Fills an RDanfceBean, the data printed on an NFC-e receipt in layout 3.10, from a parsed TNFe
 * plus the protocol number, protocol date and fiscal message. The seven-argument preencherBean
 * runs the section fillers in a fixed order: identification, emitter, buyer, taxes, payments,
 * items, QR code, then additional info. The order matters because preencherQRCode reads the access
 * key, buyer document, totals and emission type that the earlier steps wrote into the bean. One
 * lazily created instance holds the QR code helper taken from the factory.
 */
package br.com.zenmeren.nfe.danfe.builder;

import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.dfeholder.enums.VERSAO_ME;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.exception.TokenNaoEncontradoException;
import br.com.zenmeren.me.util.qrcode.CommonsQRCodeUtil;
import br.com.zenmeren.me.util.qrcode.IQRCode;
import br.com.zenmeren.model.xml.wrapper.support.ChaveAcessoUtil;
import br.com.zenmeren.model.xml.wrapper.support.XmlBeanUtil;
import br.com.zenmeren.nfe.danfe.RDanfceBean;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.DigestValueUtil;
import br.com.zenmeren.util.FormatadorCampo;
import br.com.zenmeren.util.Numero;
import br.inf.portalfiscal.nfe3_10.TEnderEmi;
import br.inf.portalfiscal.nfe3_10.TEndereco;
import br.inf.portalfiscal.nfe3_10.TNFe;

import java.util.Date;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Builder para Bean do DANFCe layout 3.10
 */
public final class DanfceV3_10BeanBuilder extends
		DanfeBeanBuilder<TNFe, RDanfceBean> {

	private static final Logger LOG = Logger
			.getLogger(DanfceV3_10BeanBuilder.class);
	/**
	 * Shared builder returned by getInstance, created on its first call.
	 */
	private static DanfceV3_10BeanBuilder instance;
	/**
	 * QR code helper set once in the constructor, used both for the consultation URL and to
	 * generate the QR value.
	 */
	private IQRCode qrCodeUtil;
	
	private DanfceV3_10BeanBuilder() {
		qrCodeUtil = FactoryUtil.getFactory().get(CommonsQRCodeUtil.class);
	}

	public static DanfceV3_10BeanBuilder getInstance(){
		if (instance == null){
			instance = new DanfceV3_10BeanBuilder();
		}
		return instance;
	}
	
	@Override
	public RDanfceBean newBean() {
		return new RDanfceBean();
	}

	/**
	 * Creates an empty bean and fills it through the five-argument preencherBean, so no QR code is
	 * passed in.
	 */
	@Override
	public RDanfceBean criarBean(TNFe nfe, Long nProt, Date dhProt, String custom, String mensagemFisco) {
		RDanfceBean bean = newBean();
		preencherBean(bean, nfe, nProt, dhProt, custom, mensagemFisco);
		return bean;
	}

	/**
	 * Passes a null qrCode, so preencherQRCode falls back to the XML's infNFeSupl or generates the
	 * value.
	 */
	@Override
	public void preencherBean(RDanfceBean bean,
			TNFe nfe, Long nProt, Date dhProt, String custom, String mensagemFisco) {
		preencherBean(bean, nfe, nProt, dhProt, custom, null, mensagemFisco);
	}

	@Override
	public void preencherBean(RDanfceBean bean,
			TNFe nfe, Long nProt, Date dhProt, String custom, String qrCode, String mensagemFisco) {
		LOG.debug("Preenchendo bean do DANFCe");
		bean.setnProt(nProt);
		bean.setDhProt(dhProt);
		bean.setMensagemFisco(mensagemFisco);

		TNFe.InfNFe inf = nfe.getInfNFe();
		TNFe.InfNFe.Ide ide = inf.getIde();

		// The tpAmb value is read as text, parsed to int and mapped to TIPO_AMBIENTE; the result
		// sets the homologation flag and selects the QR code URL.
		TIPO_AMBIENTE tipoAmbiente = TIPO_AMBIENTE.fromValue(Integer.parseInt(ide.getTpAmb().toString()));

		preencherDadosIdentificacao(bean, nfe, inf, ide, tipoAmbiente);
		preencherDadosEmitente(bean, inf);
		preencherDadosComprador(bean, inf);
		preencherDadosTributacoes(bean, inf);
		preencherDadosFormasPagamento(bean, inf);
		preencherDadosItens(bean, inf);
		// A missing token is logged and swallowed, so additional info is still filled and the
		// receipt can print, but setQrCode is not reached in that case.
		try {
			preencherQRCode(bean, nfe, tipoAmbiente, qrCode);
		} catch (TokenNaoEncontradoException e) {
			LOG.error("Falha ao preencher o QRCode da NFC-e. DANFe sera impresso com inconformidades.", e);
		}
		preencherDadosAdicionais(bean, inf);
	}

	private void preencherDadosIdentificacao(RDanfceBean bean,
			TNFe nfe, TNFe.InfNFe inf, TNFe.InfNFe.Ide ide, TIPO_AMBIENTE tipoAmbiente) {
		bean.setTipoEmissao(Integer.parseInt(ide.getTpEmis().toString()));
		bean.setIndPagamento(Integer.parseInt(ide.getIndPag().toString()));
		// The contingency flag comes from the numeric emission type looked up for the NFC-e model.
		bean.setContingencia(TIPO_EMISSAO.fromValue(bean.getTipoEmissao(), MODELO_ME.NFCE).isContingenciaImpressaoPrevia());
		bean.setContingenciaData(XmlBeanUtil.getDataXmlDate(ide.getDhCont()));
		bean.setContingenciaJustificativa(ide.getXJust());
		bean.setHomologacao(tipoAmbiente == TIPO_AMBIENTE.HOMOLOGACAO);

		String chaveAcessoAvulsa;
		// For an avulsa note with a CNPJ, the key is cut from the infNFe Id attribute; otherwise
		// it is assembled from the note's fields; both paths apply the DANFE display mask.
		if (inf.getAvulsa() != null && inf.getAvulsa().getCNPJ() != null) {
			chaveAcessoAvulsa = ChaveAcessoUtil.getChaveAcessoFromID(inf.getId());
			bean.setChaveAcesso(ChaveAcesso.getDanfeMask(chaveAcessoAvulsa));
		} else{
			String chaveAcesso = ChaveAcessoUtil.montarChaveAcesso(nfe);
			bean.setChaveAcesso(ChaveAcesso.getDanfeMask(chaveAcesso));
		}

		bean.setTipoNFe(Integer.valueOf(ide.getTpNF().toString()));
		bean.setNumeroNota(Long.valueOf(ide.getNNF()));
		bean.setSerie(ide.getSerie());
		bean.setDataEmissao(XmlBeanUtil.getDataHoraXmlDate(ide.getDhEmi()));
		
		//NFC-e não tem data e hora de entrada, DANFCe de entrada nao seria impresso segundo o manual
		//Entao setando a mesma coisa
		Date dsaient = XmlBeanUtil.getDataXmlDate(ide.getDhSaiEnt());
		// Exit fields are filled only when dhSaiEnt yields a date; the same date and time then go
		// into both the exit and entry fields.
		if (dsaient != null){
			Date hsaient = Data.asDate(ide.getDhSaiEnt());
			bean.setHoraSaida(hsaient);
			bean.sethSaiEnt(hsaient);
			bean.setDataEntrada(dsaient);
			bean.setdSaiEnt(dsaient);
		}
	}

	private void preencherQRCode(RDanfceBean bean, TNFe nfe, TIPO_AMBIENTE tipoAmbiente, String qrCode) throws TokenNaoEncontradoException {
		// Reads the access key back from the bean, so preencherDadosIdentificacao must have run
		// first.
		ChaveAcesso chaveAcesso = bean.getChaveAcessoBean();
		VERSAO_ME versaoMe = VERSAO_ME.from(nfe.getInfNFe().getVersao(), chaveAcesso.getModelo());
		bean.setUrlConsulta(qrCodeUtil.getUrlConsultaChAcessoNFCe(chaveAcesso.getUfEmitente(), tipoAmbiente, versaoMe));
		// Item count is the number of det entries, stored as a double.
		bean.setQtdItens((double) nfe.getInfNFe().getDetArray().length);

		// Source priority: a non-blank qrCode argument, then the XML's infNFeSupl value, then a
		// generated value only when isGerarQrCodeComParametros allows it; otherwise the blank
		// value is stored as given.
		if (StringUtils.isBlank(qrCode)) {
			TNFe.InfNFeSupl infNFeSupl = nfe.getInfNFeSupl();
			if (infNFeSupl != null) {
				qrCode = infNFeSupl.getQrCode();
			} else if (isGerarQrCodeComParametros()) {
				String desCnpjcpf = bean.getDesCnpjcpf();
				TNFe.InfNFe.Dest destQr = nfe.getInfNFe().getDest();
				// A formatted buyer CNPJ or CPF is reduced to digits, e.g. "12.345.678/0001-90"
				// becomes "12345678000190"; a foreign ID is kept unchanged.
				if (StringUtils.isNotBlank(desCnpjcpf) && (destQr == null || StringUtils.isBlank(destQr.getIdEstrangeiro()))) {
					desCnpjcpf = desCnpjcpf.replaceAll("\\D", "");
				}

				byte[] digestValue = null;
				LOG.info(String.format("Buscando informacoes do QRCode do banco pois nao foi informado para %s", chaveAcesso));
				// With a signature, the stored DigestValue bytes are Base64-encoded; without one,
				// the digest is computed over the infNFe element of the owning DOM document.
				if (nfe.getSignature() != null) {
					digestValue = Base64.encodeBase64(nfe.getSignature().getSignedInfo().getReference().getDigestValue());
				} else {
					digestValue = DigestValueUtil.calcularDigestCodificadoEmBase64(nfe.getDomNode().getOwnerDocument(), "infNFe");
				}

				// Uses the total and ICMS values set by preencherDadosTributacoes and the emission
				// type set during identification.
				qrCode = qrCodeUtil.gerarValorQRCodeNFCe(chaveAcesso.getCnpjEmitente(), nfe.getInfNFe().getIde().getDhEmi(), chaveAcesso.getUfEmitente(), chaveAcesso, tipoAmbiente, desCnpjcpf, bean.getValorTotal(), bean.getValorTotalICMS(), digestValue, TIPO_EMISSAO.fromValue(bean.getTipoEmissao()), versaoMe);
			}
		}

		bean.setQrCode(qrCode);
	}

	private void preencherDadosComprador(RDanfceBean bean, TNFe.InfNFe inf) {
		TNFe.InfNFe.Dest dest = inf.getDest();

		if (dest != null) {
			if (StringUtils.isNotBlank(dest.getXNome())) {
				bean.setDesRazaoSocial(dest.getXNome());
			}

			// The buyer document is chosen in order: foreign ID as is, then formatted CNPJ, then
			// formatted CPF.
			if (StringUtils.isNotBlank(dest.getIdEstrangeiro())) {
				bean.setDesCnpjcpf(dest.getIdEstrangeiro());
			} else if (StringUtils.isNotBlank(dest.getCNPJ())) {
				bean.setDesCnpjcpf(FormatadorCampo.formatarCNPJ(dest.getCNPJ()));
			} else if (StringUtils.isNotBlank(dest.getCPF())) {
				bean.setDesCnpjcpf(FormatadorCampo.formatarCPF(dest.getCPF()));
			} else {
				LOG.warn("Nao consegui determinar CNPJ, CPF ou ID Estrangeiro do destinatario a partir do XML");
			}

			TEndereco enderDest = dest.getEnderDest();
			if (enderDest != null) {
				StringBuilder sb = new StringBuilder();
				String nro = enderDest.getNro();
				// Street, significant number and complement are joined with commas, e.g. "Rua A",
				// "10", "Sala 2" gives "Rua A, 10, Sala 2".
				sb.append(enderDest.getXLgr());
				if (isNumeroEnderecoSignificativo(nro)) {
					sb.append(", ").append(nro);
				}
				if (StringUtils.isNotBlank(enderDest.getXCpl())) {
					sb.append(", ").append(enderDest.getXCpl());
				}
				bean.setDesEndereco(sb.toString());

				bean.setDesMunicipio(enderDest.getXMun());

				bean.setDesBairroDistrito(enderDest.getXBairro());

				bean.setDesUf(enderDest.getUF().toString());

				if (StringUtils.isNotBlank(enderDest.getCEP())) {
					bean.setDesCep(FormatadorCampo.formatarCEP(enderDest.getCEP()));
				}

				if (StringUtils.isNotBlank(enderDest.getXPais())) {
					bean.setDesPais(enderDest.getXPais());
				}

				if (StringUtils.isNotBlank(enderDest.getFone())) {
					bean.setDesFoneFax(FormatadorCampo.formatarFone(enderDest.getFone()));
				}
			}
		}
	}

	private void preencherDadosAdicionais(RDanfceBean bean, TNFe.InfNFe inf) {
		if (inf.getInfAdic() != null) {
			TNFe.InfNFe.InfAdic infAdic = inf.getInfAdic();

			if (StringUtils.isNotBlank(infAdic.getInfCpl())) {
				bean.setInfCpl(infAdic.getInfCpl());
			}
		}
	}

	private void preencherDadosTributacoes(RDanfceBean bean, TNFe.InfNFe inf) {

		// Totals are decimal strings parsed to double; only vTotTrib and vServ are checked before
		// parsing.
		TNFe.InfNFe.Total.ICMSTot tot = inf.getTotal().getICMSTot();

		if (StringUtils.isNotBlank(tot.getVTotTrib())) {
			bean.setValorTotalTributacao(Double.parseDouble(tot.getVTotTrib()));
		}

		bean.setValorTotalICMS(Double.parseDouble(tot.getVICMS()));
		
		TNFe.InfNFe.Total.ISSQNtot issqnTot = inf.getTotal().getISSQNtot();
		double vServ = 0d;
		if (issqnTot != null && issqnTot.isSetVServ()) {
			vServ = Double.parseDouble(issqnTot.getVServ());
		}

		// Product total includes the ISSQN service value, e.g. vProd "100.00" and vServ "20.00"
		// give 120.0.
		bean.setValorTotalProd(Double.parseDouble(tot.getVProd()) + vServ);
		bean.setValorTotalFrete(Double.parseDouble(tot.getVFrete()));
		bean.setValorTotalSeguro(Double.parseDouble(tot.getVSeg()));
		bean.setValorTotalOutrasDespesas(Double.parseDouble(tot.getVOutro()));
		bean.setValorTotalDesconto(Double.parseDouble(tot.getVDesc()));

		bean.setValorTotal(Double.parseDouble(tot.getVNF()));
	}

	private void preencherDadosFormasPagamento(RDanfceBean bean, TNFe.InfNFe inf) {
		// Each payment group is added to the bean in XML order.
		for (TNFe.InfNFe.Pag pag : inf.getPagArray()) {
			bean.addPagamento(pag);
		}
	}

	private void preencherDadosEmitente(RDanfceBean bean, TNFe.InfNFe inf) {
		TNFe.InfNFe.Emit emit = inf.getEmit();
		bean.setRemCnpjcpf(FormatadorCampo.formatarCNPJ(emit.getCNPJ()));
		bean.setRemRazaoSocial(emit.getXNome());
		if (emit.getXFant() != null) {
			bean.setRemFantasia(emit.getXFant());
		}

		TEnderEmi endEmi = emit.getEnderEmit();
		bean.setRemMunicipio(endEmi.getXMun());
		bean.setRemUf(endEmi.getUF().toString());

		// Builds a two-line emitter address, e.g. "Rua A, 10 - Centro\nCidade - SP - CEP: "
		// followed by the formatted CEP.
		StringBuilder endeEmi = new StringBuilder();
		endeEmi.append(endEmi.getXLgr());
		String numEndEmi = endEmi.getNro();
		if (isNumeroEnderecoSignificativo(numEndEmi)) {
			endeEmi.append(", ");
			endeEmi.append(numEndEmi);
		}
		endeEmi.append(" - ").append(endEmi.getXBairro()).append("\n");
		endeEmi.append(endEmi.getXMun() + " - " + endEmi.getUF().toString());

		if (endEmi.getCEP() != null) {
			endeEmi.append(" - CEP: "
					+ (Numero.formatarCEP(endEmi.getCEP())));
		}

		bean.setRemEndereco(endeEmi.toString());
		if (endEmi.getFone() != null) {
			bean.setRemTelefone(endEmi.getFone());
		}

		// IE is set unconditionally; IEST and IM are set only when present in the XML.
		bean.setRemInscricaoEstadual(emit.getIE());

		if (emit.getIEST() != null) {
			bean.setRemInscricaoEstadualSubstituto(emit.getIEST());
		}

		if (emit.getIM() != null) {
			bean.setRemInscricaoMunicipal(emit.getIM());
		}
	}

	private void preencherDadosItens(RDanfceBean bean, TNFe.InfNFe inf) {
		// Each item is added to the bean in XML order.
		for (TNFe.InfNFe.Det det : inf.getDetArray()) {
			bean.addItem(det);
		}
	}

}
