/*
 * Fills an RDamdfeBean from a TMDFe document of the mdfe3_00 schema classes and its authorization
 * protocol, for RGerarDame to render. Both preencherBean overloads route into preencherBeanComum:
 * the DTO form passes a cancellation status, and the six-argument form passes null. That method
 * sets status, environment, protocol and access key, then fills issuer (CNPJ, or CPF when the CNPJ
 * is blank), identification, totals, QR code content and image, and finally the road modal. The QR
 * content must be stored before its image is generated. A modal XmlException is logged and leaves
 * the modal unset.
 */
package br.com.zenmeren.mdfe.damdfe;

import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.dto.RGerarDameDto;
import br.com.zenmeren.mdfe.damdfe.modais.RDamdfeModalRodoviarioBeanV3_00;
import br.com.zenmeren.model.xml.wrapper.support.ChaveAcessoUtil;
import br.com.zenmeren.nfe.util.DameUtil;
import br.com.zenmeren.relatorio.util.io.QrCodeUtil;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.UCpfCnpj;
import br.inf.portalfiscal.mdfe3_00.RodoDocument;
import br.inf.portalfiscal.mdfe3_00.TMDFe;
import br.inf.portalfiscal.mdfe3_00.TMDFe.InfMDFe;

import java.io.File;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlException;

public class RGerarDamdfeV3_00 extends RGerarDame<TMDFe, RDamdfeBean> {
	static final Logger log = Logger.getLogger(RGerarDamdfeV3_00.class);
	RDamdfeBean beanLocal;

	public RGerarDamdfeV3_00(File damdfe, File subdamdfe, File logoPadrao) {
		super(damdfe, subdamdfe, logoPadrao);
	}

	public RGerarDamdfeV3_00(ConfigDame config) {
		super(config);
	}

	/**
	 * statusCancelado is null when the six-argument preencherBean is the caller.
	 */
	private void preencherBeanComum(RDamdfeBean bean, TMDFe tmdfe, Long nProt, Date dhProt, Boolean statusCancelado) {
		bean.setStatusCancelado(statusCancelado);
		beanLocal = bean;
		InfMDFe inf = tmdfe.getInfMDFe();
		log.debug("Preenchendo bean do DAMDFe: " + ChaveAcessoUtil.getChaveAcessoFromID(inf.getId()));

		// Identificação do Ambiente
		bean.setTipoAmbiente(inf.getIde().getTpAmb().intValue());
		bean.setTipoEmissao(inf.getIde().getTpEmis().intValue());

		// Informações do Protocolo de Autorização
		bean.setNProt(nProt);
		bean.setnProt(nProt);
		bean.setDhRecebto(dhProt);

		TMDFe.InfMDFe.InfAdic infAdic = tmdfe.getInfMDFe().getInfAdic();
		if (infAdic != null) {
			bean.setInfAdFisco(infAdic.getInfAdFisco());
			bean.setInfCpl(infAdic.getInfCpl());
		}

		// Chave de Acesso
		String chaveAcesso = ChaveAcessoUtil.montarChaveAcesso(tmdfe.getInfMDFe());
		bean.setChAcesso(new ChaveAcesso(chaveAcesso));
		bean.setCodigoBarras(chaveAcesso);
		bean.setCodigoBarrasImagem(DameUtil.geraCodigoBarras(chaveAcesso));

		// Emitente
		preencherEmitente(bean, inf);

		// Identificação
		preencherIdentificacao(bean, inf);

		// Totalizadores
		preencherTotais(bean, inf);

		// QR Code
		preencherQrCodeConteudo(bean, tmdfe);
		// The image is generated from bean.getQrCode(), so it must follow preencherQrCodeConteudo.
		preencherQrCodeInputStream(bean);

		// Modal (somente rodoviário é reconhecido)
		try {
			preencherModal(bean, inf);
		} catch (XmlException e) {
			log.error("Falha ao preencher os dados do Modal da tag infModal.", e);
		}

		log.debug("Bean do DAMDFe " + ChaveAcessoUtil.getChaveAcessoFromID(inf.getId()) + " preenchido.");
	}

	/**
	 * The bean and document in the DTO are cast, so a DTO carrying other types fails with
	 * ClassCastException.
	 */
	@Override
	protected void preencherBean(RGerarDameDto rGerarDameDto) {
		preencherBeanComum((RDamdfeBean) rGerarDameDto.getBean(), (TMDFe) rGerarDameDto.getTme(),
				rGerarDameDto.getnProt(), rGerarDameDto.getDhProt(), rGerarDameDto.getStatusCancelado());
	}

	@Override
	protected void preencherBean(RDamdfeBean bean, TMDFe tmdfe, Long nProt, Date dhProt, String custom,
			String mensagemFisco) {
		preencherBeanComum(bean, tmdfe, nProt, dhProt, null);
	}

	/**
	 * Uses qrCodMDFe when infMDFeSupl exists; otherwise it uses the partial key of the ChaveAcesso
	 * already on the bean.
	 */
	private void preencherQrCodeConteudo(RDamdfeBean bean, TMDFe tmdfe) {
		bean.setQrCode((tmdfe.getInfMDFeSupl() != null) ? tmdfe.getInfMDFeSupl().getQrCodMDFe()
				: bean.getChAcesso().getChaveParcial());

	}

	private void preencherQrCodeInputStream(RDamdfeBean bean) {
		bean.setQrCodeInputStream(QrCodeUtil.gerarQrCodeInputStream(bean.getQrCode(), 300, 300));
	}

	private void preencherEmitente(RDamdfeBean bean, InfMDFe inf) {
		bean.setIeEmit(inf.getEmit().getIE());
		setDocumentoEmitente(bean, inf);
		bean.setNomeEmit(inf.getEmit().getXNome());
		bean.setNomeFantasiaEmit(inf.getEmit().getXFant());

		bean.setLogradouroEnderEmit(inf.getEmit().getEnderEmit().getXLgr());
		bean.setNumEnderEmit(inf.getEmit().getEnderEmit().getNro());
		bean.setComplEnderEmit(inf.getEmit().getEnderEmit().getXCpl());
		bean.setBairroEnderEmit(inf.getEmit().getEnderEmit().getXBairro());
		bean.setMunEnderEmit(inf.getEmit().getEnderEmit().getXMun());
		bean.setCepEnderEmit(inf.getEmit().getEnderEmit().getCEP());
		bean.setUfEnderEmit(inf.getEmit().getEnderEmit().getUF().toString());
		bean.setFoneEnderEmit(inf.getEmit().getEnderEmit().getFone());
		bean.setEmailEnderEmit(inf.getEmit().getEnderEmit().getEmail());
	}

	/**
	 * A non-blank CNPJ wins; otherwise the CPF goes into the same cnpjEmit field. An empty CNPJ
	 * with a CPF present therefore stores the CPF.
	 */
	private void setDocumentoEmitente(RDamdfeBean bean, InfMDFe inf) {
		String documentoEmitente = StringUtils.isNotBlank(inf.getEmit().getCNPJ()) ? inf.getEmit().getCNPJ()
				: inf.getEmit().getCPF();

		bean.setCnpjEmit(documentoEmitente);
	}

	/**
	 * Null or blank input yields null. Other text is parsed as, for example,
	 * "2017-10-02T08:00:00", with no zone or fraction in the pattern.
	 */
	public static Date getDataXmlDate(String dataXml) {
		return StringUtils.isBlank(dataXml) ? null : Data.toDate(dataXml, "yyyy-MM-dd'T'HH:mm:ss");
	}

	/**
	 * nMDF "000045" becomes 45L. A missing or non-numeric serie or nMDF throws
	 * NumberFormatException.
	 */
	private void preencherIdentificacao(RDamdfeBean bean, InfMDFe inf) {
		InfMDFe.Ide ide = inf.getIde();

		// Identificação do Documento
		bean.setModelo(Integer.valueOf(ide.getMod().toString()));
		bean.setSerie(Integer.parseInt(ide.getSerie()));
		bean.setNumeroMDFe(Long.parseLong(ide.getNMDF()));

		// Data de Emissão
		bean.setDataEmissao(getDataXmlDate(ide.getDhEmi()));

		bean.setUfCarregamento(ide.getUFIni().toString());
		bean.setUfDescarregamento(ide.getUFFim().toString());

		// Código do Modal
		bean.setCodModal(Integer.valueOf(ide.getModal().toString()));
	}

	/**
	 * The two document counts are optional and set only when present, but qCarga must exist or
	 * parseDouble fails.
	 */
	private void preencherTotais(RDamdfeBean bean, InfMDFe inf) {
		InfMDFe.Tot totais = inf.getTot();

		if (totais.getQCTe() != null)
			bean.setqCTe(Integer.parseInt(totais.getQCTe()));

		if (totais.getQNFe() != null)
			bean.setqNFe(Integer.parseInt(totais.getQNFe()));

		bean.setqCarga(Double.parseDouble(totais.getQCarga()));
	}

	/**
	 * DamdfeUtilV3_00 parses the serialized infModal content into the mdfe3_00 RodoDocument.
	 */
	private void preencherModal(RDamdfeBean bean, InfMDFe inf) throws XmlException {
		String modalNode = inf.getInfModal().xmlText();
		DamdfeUtilV3_00 u = DamdfeUtilV3_00.getInstance();
		// This substring test matches the opening, closing or a prefixed rodo tag; any other modal
		// is only logged.
		if (modalNode.contains("rodo>")) {
			RodoDocument rodo = u.getRodoDocumentFromModalNode(modalNode);

			// The modal bean is created directly, filled from rodo and linked back to the parent
			// bean.
			RDamdfeModalRodoviarioBeanV3_00 informacoesDoModal = new RDamdfeModalRodoviarioBeanV3_00()
					.preencherInformacoesDoModal(rodo);

			informacoesDoModal.setDamdfeBean(bean);

			bean.setModal(informacoesDoModal);

		} else
			log.error("Modal nao reconhecido, portanto nao sera preenchido:\n" + modalNode);
	}

	/**
	 * Uses the same CNPJ-then-CPF choice as setDocumentoEmitente, so the report and the base class
	 * see the same issuer document.
	 */
	@Override
	protected UCpfCnpj getCnpj(TMDFe mdfe) {
		String documentoEmitente = StringUtils.isNotBlank(mdfe.getInfMDFe().getEmit().getCNPJ())
				? mdfe.getInfMDFe().getEmit().getCNPJ()
				: mdfe.getInfMDFe().getEmit().getCPF();

		return new UCpfCnpj(documentoEmitente);
	}

	@Override
	protected RDamdfeBean newBean() {
		return new RDamdfeBean();
	}

	@Override
	protected String getNomeParametroSubRelatorio() {
		return "caminhoSubrelatorio";
	}

	@Override
	public boolean deveUsarNovoJasper() {
		return false;
	}
}
