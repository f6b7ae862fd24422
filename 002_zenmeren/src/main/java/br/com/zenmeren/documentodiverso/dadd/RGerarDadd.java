/*
 * Renders a PDF for a DocumentoDiverso. geraRelatorio uses the issuer's CPF/CNPJ to pick the
 * template file and logo from the inherited config, and fills one RDaddBean from the XML wrapper
 * and the entity. It then hands the template, the parameters and the bean list to
 * RRelatorioJasper. The overrides of RGerarDame's per-XML hooks (getCnpj, newBean,
 * getNomeParametroSubRelatorio and the six-argument preencherBean) return null or do nothing. All
 * report data comes from the two-argument preencherBean.
 */
package br.com.zenmeren.documentodiverso.dadd;

import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.model.entidades.doc.diverso.DocumentoDiverso;
import br.com.zenmeren.model.xml.wrapper.doc.diverso.IXmlDocumentoDiverso;
import br.com.zenmeren.relatorio.RRelatorioJasper;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.XmlObject;

/**
 * The type parameter E only satisfies RGerarDame's signature; the report path here takes
 * IXmlDocumentoDiverso and DocumentoDiverso directly, never an E.
 */
public class RGerarDadd<E extends XmlObject> extends RGerarDame<E, RDaddBean> {

	/**
	 * Passes the main template, sub-template and default logo files to the base class.
	 */
	public RGerarDadd(File dame, File subdame, File logoPadrao) {
		super(dame, subdame, logoPadrao);
	}

	public RGerarDadd(ConfigDame config) {
		super(config);
	}

	/**
	 * The returned bytes are whatever RRelatorioJasper.geraRelatorioPDF produces for the chosen
	 * template and the single-bean list.
	 */
	public byte[] geraRelatorio(IXmlDocumentoDiverso xmlDocDiverso, DocumentoDiverso docDiverso) {
		// The issuer document keys both the template (config.getDame) and the logo
		// (config.getLogo), so two issuers can get different layouts from the same data.
		UCpfCnpj cnpj = xmlDocDiverso.getDocumentoEmitenteType();
		File dame = config.getDame(cnpj);

		List<RDaddBean> listaBean = preencherBean(xmlDocDiverso, docDiverso);
		return RRelatorioJasper.geraRelatorioPDF(dame, montarParametros(cnpj, config.getLogo(cnpj)), listaBean);
	}

	/**
	 * Always returns a list of exactly one bean. Missing texts become "" through defaultString and
	 * null amounts become 0 through obtemValorOuZero. Numbers, dates, indIssRetido,
	 * naturezaOperacao, classificacaoDocumento and dataVencimento are copied as they come and may
	 * stay null.
	 */
	protected List<RDaddBean> preencherBean(IXmlDocumentoDiverso xmlDocDiverso, DocumentoDiverso docDiverso) {
		List<RDaddBean> beans = new ArrayList<RDaddBean>();
		RDaddBean bean = new RDaddBean();

		bean.setNomeMunicipioPrestacao(StringUtils.defaultString(xmlDocDiverso.getNomeMunicipioPrestacao()));
		UF ufServicoType = xmlDocDiverso.getUFServicoType();
		// With no service UF the field is set to "", since defaultString(null) yields an empty
		// string.
		if (ufServicoType != null) {
			bean.setUfPrestacao(StringUtils.defaultString(ufServicoType.getSigla()));
		} else {
			bean.setUfPrestacao(StringUtils.defaultString(null));
		}
		bean.setNumero(docDiverso.getNumeroDocDiverso());
		bean.setNumeroRps(docDiverso.getRpsNumero());
		bean.setSerie(docDiverso.getSerie());
		bean.setSerieRps(docDiverso.getRpsSerie());
		bean.setDataEmissao(docDiverso.getDataEmissao());
		bean.setCodigoVerificacao(StringUtils.defaultString(docDiverso.getCodigoVerificacao()));

		// If the competence date does not parse as dd/MM/yyyy, the ParseException is caught and
		// the raw XML value is stored instead of failing the report.
		try {
			bean.setDataCompetencia(Data.parse(xmlDocDiverso.getDataCompetencia(), "dd/MM/yyyy"));
		} catch (ParseException e) {
			bean.setDataCompetencia(xmlDocDiverso.getDataCompetencia());
		}
		// Only CR LF pairs are replaced, so "a\r\nb" becomes "a | b" while a lone "\n" is left as
		// is.
		bean.setDiscriminacaoServicos(
				StringUtils.defaultString(xmlDocDiverso.getDiscriminacaoServicos()).replaceAll("\\r\\n", " | "));
		bean.setCodigoTributacaoMunicipio(StringUtils.defaultString(xmlDocDiverso.getCodigoTributacaoMunicipio()));
		bean.setCodigoItemListaServico(xmlDocDiverso.getCodigoItemListaServico());
		bean.setValorPis(obtemValorOuZero(xmlDocDiverso.getValorPis()));
		bean.setValorCofins(obtemValorOuZero(xmlDocDiverso.getValorCofins()));
		bean.setValorInss(obtemValorOuZero(xmlDocDiverso.getValorInss()));
		bean.setValorIr(obtemValorOuZero(xmlDocDiverso.getValorIr()));
		bean.setValorCsll(obtemValorOuZero(xmlDocDiverso.getValorCsll()));
		bean.setValorOutrasRetencoes(obtemValorOuZero(xmlDocDiverso.getOutrasRetencoes()));
		bean.setValorDescontoCondicionado(obtemValorOuZero(xmlDocDiverso.getDescontoCondicionado()));
		bean.setValorIssRetido(obtemValorOuZero(xmlDocDiverso.getValorIssRetido()));
		bean.setIndIssRetido(xmlDocDiverso.getIndIssRetido());
		bean.setValorLiquido(obtemValorOuZero(xmlDocDiverso.getValorLiquido()));
		bean.setValorServicos(obtemValorOuZero(xmlDocDiverso.getValorServicos()));
		bean.setValorTotal(obtemValorOuZero(xmlDocDiverso.getValorTotal()));
		bean.setValorDeducoes(obtemValorOuZero(xmlDocDiverso.getValorDeducoes()));
		bean.setValorDescontoIncondicionado(obtemValorOuZero(xmlDocDiverso.getDescontoIncondicionado()));
		bean.setValorBaseCalculo(obtemValorOuZero(xmlDocDiverso.getBaseCalculo()));
		bean.setAliquota(obtemValorOuZero(xmlDocDiverso.getAliquota()));
		bean.setValorIss(obtemValorOuZero(xmlDocDiverso.getValorIss()));
		bean.setAliquotaPis(obtemValorOuZero(xmlDocDiverso.getAliquotaPis()));
		bean.setAliquotaCofins(obtemValorOuZero(xmlDocDiverso.getAliquotaCofins()));
		bean.setAliquotaInss(obtemValorOuZero(xmlDocDiverso.getAliquotaInss()));
		bean.setAliquotaIr(obtemValorOuZero(xmlDocDiverso.getAliquotaIr()));
		bean.setAliquotaCsll(obtemValorOuZero(xmlDocDiverso.getAliquotaCsll()));
		bean.setInformacoesAdicionais(StringUtils.defaultString(xmlDocDiverso.getInformacoesAdicionais()));
		bean.setNaturezaOperacao(xmlDocDiverso.getNaturezaOperacao());
		bean.setRazaoSocialDestinatario(StringUtils.defaultString(xmlDocDiverso.getRazaoSocialDestinatario()));
		// getDocumentoDestinatarioType must be non-null here because getWithMask is called on it
		// directly; only the string it returns is defaulted.
		bean.setDocumentoDestinatario(
				StringUtils.defaultString(xmlDocDiverso.getDocumentoDestinatarioType().getWithMask()));
		bean.setEnderecoCompletoTomador(StringUtils.defaultString(xmlDocDiverso.getEnderecoCompletoTomador()));
		bean.setBairroDestinatario(StringUtils.defaultString(xmlDocDiverso.getBairroDestinatario()));
		bean.setCepDestinatario(StringUtils.defaultString(xmlDocDiverso.getCepDestinatario()));
		bean.setInscricaoMunicipalDestinatario(
				StringUtils.defaultString(xmlDocDiverso.getInscricaoMunicipalDestinatario()));
		bean.setMunicipioDestinatario(StringUtils.defaultString(xmlDocDiverso.getNomeMunicipioDestinatario()));
		UF ufDestinatarioType = xmlDocDiverso.getUfDestinatarioType();
		// Unlike the service UF, a null recipient UF skips the setter, leaving whatever value a
		// new RDaddBean holds.
		if (ufDestinatarioType != null) {
			bean.setUfDestinatarioSigla(StringUtils.defaultString(ufDestinatarioType.getSigla()));
		}
		bean.setTelefoneDestinatario(StringUtils.defaultString(xmlDocDiverso.getTelefoneDestinatario()));
		bean.setEmailDestinatario(StringUtils.defaultString(xmlDocDiverso.getEmailDestinatario()));
		bean.setRazaoSocialEmitente(StringUtils.defaultString(xmlDocDiverso.getRazaoSocialEmitente()));
		bean.setDocumentoEmitente(StringUtils.defaultString(xmlDocDiverso.getDocumentoEmitenteType().getWithMask()));
		bean.setEnderecoCompletoPrestador(StringUtils.defaultString(xmlDocDiverso.getEnderecoCompletoPrestador()));
		bean.setBairroEmitente(StringUtils.defaultString(xmlDocDiverso.getBairroEmitente()));
		bean.setCepEmitente(StringUtils.defaultString(xmlDocDiverso.getCepEmitente()));
		bean.setInscricaoMunicipalEmitente(StringUtils.defaultString(xmlDocDiverso.getInscricaoMunicipalEmitente()));
		bean.setMunicipioEmitente(StringUtils.defaultString(xmlDocDiverso.getNomeMunicipioEmitente()));
		// Same rule as the recipient UF: the setter runs only when a UF is present.
		UF ufEmitenteType = xmlDocDiverso.getUfEmitenteType();
		if (ufEmitenteType != null) {
			bean.setUfEmitenteSigla(StringUtils.defaultString(ufEmitenteType.getSigla()));
		}
		bean.setTelefoneEmitente(StringUtils.defaultString(xmlDocDiverso.getTelefoneEmitente()));
		bean.setEmailEmitente(StringUtils.defaultString(xmlDocDiverso.getEmailEmitente()));
		bean.setCnaeEmitente(StringUtils.defaultString(xmlDocDiverso.getCnaeEmitente()));
		bean.setClassificacaoDocumento(xmlDocDiverso.getClassificacaoDocumento());
		bean.setDataVencimento(xmlDocDiverso.getDataVencimento());
		beans.add(bean);
		return beans;
	}

	/**
	 * The ternary mixes Double and int, so its type is double: null gives 0.0 and 12.5 gives 12.5.
	 * valor is unboxed only when it is non-null.
	 */
	private Double obtemValorOuZero(Double valor) {
		return valor != null ? valor : 0;
	}

	@Override
	public boolean deveUsarNovoJasper() {
		return false;
	}

	/**
	 * Left empty; this class fills its bean through the two-argument preencherBean instead.
	 */
	@Override
	protected void preencherBean(RDaddBean mdfeBean, E tme, Long nProt, Date dhProt, String custom,
			String mensagemFisco) {

	}

	@Override
	protected UCpfCnpj getCnpj(E dfe) {
		return null;
	}

	@Override
	protected String getNomeParametroSubRelatorio() {
		return null;
	}

	@Override
	protected RDaddBean newBean() {
		return null;
	}
}
