/*
 * Fills an RDamdfeBean from a parsed TMDFe document and its authorization protocol, for the
 * RGerarDame base class to render. preencherBean is the entry point: it copies environment and
 * protocol data, builds the access key and its barcode, then hands the InfMDFe subtree to helpers
 * for issuer, identification, totals and modal, in that order. Modal data is filled only when the
 * infModal XML contains "rodo>". An XmlException there is logged, so the bean keeps everything
 * filled before it and simply has no modal. The remaining overrides give the base class a fresh
 * bean, the issuer CNPJ and the subreport parameter name.
 */
package br.com.zenmeren.mdfe.damdfe;

import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.mdfe.damdfe.modais.RDamdfeModalRodoviarioBean;
import br.com.zenmeren.nfe.util.ChaveAcessoUtil;
import br.com.zenmeren.nfe.util.DameUtil;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.UCpfCnpj;
import br.inf.portalfiscal.mdfe.RodoDocument;
import br.inf.portalfiscal.mdfe.TMDFe;
import br.inf.portalfiscal.mdfe.TMDFe.InfMDFe;

import java.io.File;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlException;

public class RGerarDamdfeV1_00 extends RGerarDame<TMDFe, RDamdfeBean> {
	static final Logger log = Logger.getLogger(RGerarDamdfeV1_00.class);
	/**
	 * Holds the bean most recently passed to preencherBean; each call replaces it.
	 */
	RDamdfeBean beanLocal;

	public RGerarDamdfeV1_00(File damdfe, File subdamdfe, File logoPadrao) {
		super(damdfe, subdamdfe, logoPadrao);
	}

	public RGerarDamdfeV1_00(ConfigDame config) {
		super(config);
	}

	/**
	 * Catching the modal XmlException here keeps one malformed infModal from aborting the whole
	 * fill.
	 */
	@Override
	protected void preencherBean(RDamdfeBean bean, TMDFe tmdfe, Long nProt, Date dhProt, String custom,
			String mensagemFisco) {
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
		// infAdic is optional; when it is absent, infAdFisco and infCpl keep the bean's defaults.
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

		// Modal (somente rodoviário é reconhecido)
		try {
			preencherModal(bean, inf);
		} catch (XmlException e) {
			log.error("Falha ao preencher os dados do Modal da tag infModal.", e);
		}

		log.debug("Bean do DAMDFe " + ChaveAcessoUtil.getChaveAcessoFromID(inf.getId()) + " preenchido.");
	}

	/**
	 * emit, enderEmit and its UF are dereferenced without checks, so they must be present in the
	 * document.
	 */
	private void preencherEmitente(RDamdfeBean bean, InfMDFe inf) {
		bean.setIeEmit(inf.getEmit().getIE());
		bean.setCnpjEmit(inf.getEmit().getCNPJ());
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
	 * A null or blank value returns null without parsing; otherwise the text is read with a
	 * pattern that has no zone or fraction, as in "2015-03-10T14:25:00".
	 */
	public static Date getDataXmlDate(String dataXml) {
		return StringUtils.isBlank(dataXml) ? null : Data.toDate(dataXml, "yyyy-MM-dd'T'HH:mm:ss");
	}

	/**
	 * Series and number arrive as text and are parsed strictly: nMDF "000123" becomes 123L, and
	 * non-numeric text throws NumberFormatException.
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
	 * qCTe and qNFe are set only when present, while qCarga is parsed unconditionally, e.g.
	 * "1500.0000" becomes 1500.0.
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
	 * xmlText serializes the infModal content. The plain substring test accepts "<rodo>",
	 * "</rodo>" or a namespace-prefixed tag, and any other modal is only logged.
	 */
	private void preencherModal(RDamdfeBean bean, InfMDFe inf) throws XmlException {
		String modalNode = inf.getInfModal().xmlText();
		DamdfeUtil u = DamdfeUtil.getInstance();
		if (modalNode.contains("rodo>")) {
			RodoDocument rodo = u.getRodoDocumentFromModalNode(modalNode);

			// The road-modal bean comes from FactoryUtil's factory and is filled from rodo. It
			// then gets a back-reference to the parent bean.
			RDamdfeModalRodoviarioBean informacoesDoModal = FactoryUtil.getFactory()
					.create(RDamdfeModalRodoviarioBean.class).preencherInformacoesDoModal(rodo);

			informacoesDoModal.setDamdfeBean(bean);

			bean.setModal(informacoesDoModal);

		}
		else
			log.error("Modal nao reconhecido, portanto nao sera preenchido:\n" + modalNode);
	}

	/**
	 * Builds the issuer document from the CNPJ field only.
	 */
	@Override
	protected UCpfCnpj getCnpj(TMDFe mdfe) {
		return new UCpfCnpj(mdfe.getInfMDFe().getEmit().getCNPJ());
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
