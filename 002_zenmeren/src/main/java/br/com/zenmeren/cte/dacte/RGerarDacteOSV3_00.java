/*
 * Turns a parsed CT-e OS 3.00 document (TCTeOS) into an RDacteOSBean for the RGerarDame base class
 * to render. The base class calls the overridden hooks: newBean supplies the empty bean,
 * preencherBean fills it, getCnpj supplies the emitter's CNPJ and getNomeParametroSubRelatorio
 * names the sub-report path parameter. preencherBean hands each XML section to its own filler:
 * identification and route, emitter, taker, complement notes, normal-CT-e data (service,
 * insurance, road modal), service values and tax. Required numeric text is converted with
 * parseLong, parseInt or parseDouble, so a missing or malformed required value throws instead of
 * being skipped. Optional parts are guarded by null or blank checks and leave their bean fields
 * unset when absent.
 */
package br.com.zenmeren.cte.dacte;

import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.dfeholder.enums.TIPO_EMISSAO;
import br.com.zenmeren.model.xml.wrapper.support.ChaveAcessoUtil;
import br.com.zenmeren.nfe.util.DameUtil;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.FormatadorCampo;
import br.com.zenmeren.util.UCpfCnpj;
import br.inf.portalfiscal.cte3_00.RodoOSDocument;
import br.inf.portalfiscal.cte3_00.RodoOSDocument.RodoOS;
import br.inf.portalfiscal.cte3_00.RodoOSDocument.RodoOS.Veic;
import br.inf.portalfiscal.cte3_00.RodoOSDocument.RodoOS.Veic.Prop;
import br.inf.portalfiscal.cte3_00.TCTeOS;
import br.inf.portalfiscal.cte3_00.TCTeOS.InfCte.Compl;
import br.inf.portalfiscal.cte3_00.TCTeOS.InfCte.Compl.ObsCont;
import br.inf.portalfiscal.cte3_00.TCTeOS.InfCte.Compl.ObsFisco;
import br.inf.portalfiscal.cte3_00.TCTeOS.InfCte.Emit;
import br.inf.portalfiscal.cte3_00.TCTeOS.InfCte.Ide;
import br.inf.portalfiscal.cte3_00.TCTeOS.InfCte.Ide.InfPercurso;
import br.inf.portalfiscal.cte3_00.TCTeOS.InfCte.Imp;
import br.inf.portalfiscal.cte3_00.TCTeOS.InfCte.InfCTeNorm;
import br.inf.portalfiscal.cte3_00.TCTeOS.InfCte.InfCTeNorm.InfModal;
import br.inf.portalfiscal.cte3_00.TCTeOS.InfCte.InfCTeNorm.InfServico;
import br.inf.portalfiscal.cte3_00.TCTeOS.InfCte.InfCTeNorm.Seg;
import br.inf.portalfiscal.cte3_00.TCTeOS.InfCte.Toma;
import br.inf.portalfiscal.cte3_00.TCTeOS.InfCte.VPrest;
import br.inf.portalfiscal.cte3_00.TEndeEmi;
import br.inf.portalfiscal.cte3_00.TEndereco;
import br.inf.portalfiscal.cte3_00.TImpOS;
import br.inf.portalfiscal.cte3_00.TImpOS.ICMS00;
import br.inf.portalfiscal.cte3_00.TImpOS.ICMS20;
import br.inf.portalfiscal.cte3_00.TImpOS.ICMS45;
import br.inf.portalfiscal.cte3_00.TImpOS.ICMS90;
import br.inf.portalfiscal.cte3_00.TImpOS.ICMSOutraUF;
import br.inf.portalfiscal.cte3_00.TImpOS.ICMSSN;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RGerarDacteOSV3_00 extends RGerarDame<TCTeOS, RDacteOSBean> {

	/**
	 * Used only to log a failed re-parse of the road modal in preencherModalRodoOS.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(RGerarDacteOSV3_00.class);

	public RGerarDacteOSV3_00(File produtos, File pathSubreport, File pathLogoPadrao) {
		super(produtos, pathSubreport, pathLogoPadrao);
	}

	public RGerarDacteOSV3_00(ConfigDame config) {
		super(config);
	}

	@Override
	public boolean deveUsarNovoJasper() {
		return false;
	}

	@Override
	protected UCpfCnpj getCnpj(TCTeOS tcTeOS) {
		return new UCpfCnpj(tcTeOS.getInfCte().getEmit().getCNPJ());
	}

	@Override
	protected RDacteOSBean newBean() {
		return new RDacteOSBean();
	}

	@Override
	protected String getNomeParametroSubRelatorio() {
		return "caminhoSubrelatorioDACTEOS";
	}

	@Override
	protected void preencherBean(RDacteOSBean bean, TCTeOS tcTeOs, Long nProt, Date dhProt, String custom, String mensagemFisco) {

		bean.setNProt(nProt);
		bean.setDhProt(dhProt);

		Ide ide = tcTeOs.getInfCte().getIde();
		// The access key is built once from the whole document and reused as both the printed key
		// and the barcode source.
		String chaveAcessoStr = ChaveAcessoUtil.montarChaveAcesso(tcTeOs);

		preencherInformacoesIde(bean, ide, chaveAcessoStr);
		preencherDadosDoEmitente(bean, tcTeOs.getInfCte().getEmit());
		preencherDadosTomador(bean, tcTeOs.getInfCte().getToma());
		preencherDadosDeComplemento(bean, tcTeOs.getInfCte().getCompl());
		preencherDadosInfCTeNorm(bean, tcTeOs.getInfCte().getInfCTeNorm());

		preencherDadosValoresPrestacaoServico(bean, tcTeOs.getInfCte().getVPrest());
		preencherDadosImposto(bean, tcTeOs.getInfCte().getImp());
	}

	private void preencherInformacoesIde(RDacteOSBean bean, Ide ide, String chaveAcessoStr) {
		// The UF code enum's text is parsed to a number, e.g. "35" becomes 35L.
		bean.setCUF(Long.parseLong(ide.getCUF().toString()));
		bean.setChaveAcesso(chaveAcessoStr);
		bean.setModelo(ide.getMod().toString());
		bean.setSerie(Long.valueOf(ide.getSerie()));
		bean.setNumeroCTe(Long.valueOf(ide.getNCT()));
		bean.setDataEmissao(Data.parseDataXml(ide.getDhEmi()));
		bean.setCodigoBarrasImagem(DameUtil.geraCodigoBarras(chaveAcessoStr));
		bean.setNaturezaOperacao(ide.getNatOp());
		bean.setCfop(ide.getCFOP());
		bean.setCMunIni(Long.parseLong(ide.getCMunIni()));
		bean.setXMunIni(ide.getXMunIni());
		bean.setUfIni(ide.getUFIni().toString());
		bean.setCMunFim(Long.parseLong(ide.getCMunFim()));
		bean.setXMunFim(ide.getXMunFim());
		bean.setUfFim(ide.getUFFim().toString());
		bean.setTipoImp(ide.getTpImp().toString());
		bean.setTpEmis(ide.getTpEmis().toString());
		bean.setDigitoVerificador(Integer.parseInt(ide.getCDV()));
		bean.setTpAmb(Integer.parseInt(ide.getTpAmb().toString()));
		bean.setTpCTe(Integer.parseInt(ide.getTpCTe().toString()));
		bean.setProcEmi(Integer.parseInt(ide.getProcEmi().toString()));
		bean.setVerProc(ide.getVerProc());
		bean.setcMunEnv(Long.parseLong(ide.getCMunEnv()));
		bean.setxMunEnv(ide.getXMunEnv());
		bean.setUfEnv(ide.getUFEnv().toString());
		// The environment flag is true when the numeric tpAmb equals the HOMOLOGACAO value from
		// TIPO_AMBIENTE.
		bean.setHomologacao(TIPO_AMBIENTE.HOMOLOGACAO.getValue() == Integer.parseInt(ide.getTpAmb().toString()));
		bean.setModal(ide.getModal().toString());
		bean.setDhContingencia(Data.asDate(ide.getDhCont()));
		bean.setJustificativaContigencia(ide.getXJust());
		// Reads tpEmis back from the bean, so the setTpEmis call above must run before this line.
		bean.setContingencia(TIPO_EMISSAO.fromValue(bean.getTpEmis(), MODELO_ME.CTE_OS).isContingenciaImpressaoPrevia());
		bean.setTpServ(ide.getTpServ().toString());

		InfPercurso[] infPercursosArray = ide.getInfPercursoArray();
		preencherInformacoesDoPercurso(bean, infPercursosArray);
	}

	private void preencherInformacoesDoPercurso(RDacteOSBean bean, InfPercurso[] infPercursosArray) {
		List<String> ufPercursos = new ArrayList<>();
		// The list grows across iterations, and the bean's UF list is rebuilt from everything
		// gathered so far on each pass. For UFs SP then MG, the last pass calls
		// montarListaUFPercurso with ["SP", "MG"]. An empty array never calls the setter, so the
		// bean keeps whatever it held before.
		for (InfPercurso ufPercurso : infPercursosArray) {
			ufPercursos.add(ufPercurso.getUFPer().toString());
			bean.setUfPercursos(RDacteOSBean.montarListaUFPercurso(ufPercursos));
		}
	}

	private void preencherDadosDoEmitente(RDacteOSBean bean, Emit emit) {
		bean.setEmiCNPJ(FormatadorCampo.formatarCNPJ(emit.getCNPJ()));
		bean.setEmiIE(emit.getIE());
		bean.setEmiRazaoSocial(emit.getXNome());
		bean.setEmiXFant(emit.getXFant());

		TEndeEmi enderEmit = emit.getEnderEmit();
		// Street, number, complement and district are combined into one address string by
		// DameUtil.montarEndereco.
		bean.setEmiEndereco(DameUtil.montarEndereco(enderEmit.getXLgr(), enderEmit.getNro(), enderEmit.getXCpl(), enderEmit.getXBairro()));
		bean.setEmiCMun(Long.parseLong(enderEmit.getCMun()));
		bean.setEmiXMun(enderEmit.getXMun());
		// CEP is optional; when it is absent, emiCep is left unset instead of formatting null.
		if (enderEmit.getCEP() != null) {
			bean.setEmiCep(FormatadorCampo.formatarCEP(enderEmit.getCEP()));
		}
		bean.setEmiUf(enderEmit.getUF().toString());
		bean.setEmiFone(enderEmit.getFone());
	}

	private void preencherDadosTomador(RDacteOSBean bean, Toma toma) {

		// The taker is shown by CNPJ when that is non-blank, otherwise by its CPF.
		if (StringUtils.isNotBlank(toma.getCNPJ())) {
			bean.setTomaCnpjCpf(FormatadorCampo.formatarCNPJ(toma.getCNPJ()));
		} else {
			bean.setTomaCnpjCpf(FormatadorCampo.formatarCPF(toma.getCPF()));
		}
		bean.setTomaIE(toma.getIE());
		bean.setTomaXnome(toma.getXNome());
		bean.setTomaXfant(toma.getXFant());
		bean.setTomaFone(toma.getFone());

		TEndereco tEndereco = toma.getEnderToma();
		bean.setTomaEndereco(DameUtil.montarEndereco(tEndereco.getXLgr(), tEndereco.getNro(), tEndereco.getXCpl(), tEndereco.getXBairro()));
		bean.setTomaCMunicipio(Long.parseLong(tEndereco.getCMun()));
		bean.setTomaXMunicipio(tEndereco.getXMun());
		// Same optional-CEP guard as for the emitter.
		if (tEndereco.getCEP() != null) {
			bean.setTomaCep(FormatadorCampo.formatarCEP(tEndereco.getCEP()));
		}
		bean.setTomaUF(tEndereco.getUF().toString());
		bean.setTomaCPais(tEndereco.getCPais());
		bean.setTomaXPais(tEndereco.getXPais());
	}

	private void preencherDadosDeComplemento(RDacteOSBean bean, Compl compl) {
		// Without a complement group, xObs, obsCont, mapObsCont and obsFisco all stay unset.
		if (compl != null) {
			bean.setXObs(compl.getXObs());
			preencherObsCont(bean, compl.getObsContArray());
			preencherObsFisco(bean, compl.getObsFiscoArray());
		}
	}

	private void preencherObsCont(RDacteOSBean bean, ObsCont[] obsContArray) {
		// Each text is followed by a newline, so entries "A" and "B" give "A\nB\n" (trailing
		// newline included); an empty array gives "".
		StringBuilder sb = new StringBuilder();
		for (ObsCont obsCont : obsContArray) {
			sb.append(obsCont.getXTexto());
			sb.append("\n");
		}
		bean.setObsCont(sb.toString());

		// Keyed by xCampo. A repeated xCampo keeps only the last text in the map, while the joined
		// string above keeps every entry.
		bean.setMapObsCont(new HashMap<String, String>());
		for (ObsCont obsCont : obsContArray) {
			bean.getMapObsCont().put(obsCont.getXCampo(), obsCont.getXTexto());
		}
	}

	private void preencherObsFisco(RDacteOSBean bean, ObsFisco[] obsFiscoArray) {
		StringBuilder sb = new StringBuilder();
		for (ObsFisco obsFisco : obsFiscoArray) {
			sb.append(obsFisco.getXTexto());
			sb.append("\n");
		}
		bean.setObsFisco(sb.toString());
	}

	private void preencherDadosInfCTeNorm(RDacteOSBean bean, InfCTeNorm infCTeNorm) {
		// When infCTeNorm is absent, service, insurance and modal fields are all left unset.
		if (infCTeNorm != null) {
			preencherInformacoesDoServico(bean, infCTeNorm.getInfServico());
			// seguro meio de transporte
			Seg[] segurosArray = infCTeNorm.getSegArray();
			if (segurosArray != null) {
				preencherSeguro(bean, segurosArray);
			}
			// modal
			InfModal modal = infCTeNorm.getInfModal();
			if (modal != null) {
				preencherModalRodoOS(bean, modal);
			}
		}
	}

	/**
	 * infServico is read without a null check, so it must be present whenever infCTeNorm is.
	 */
	private void preencherInformacoesDoServico(RDacteOSBean bean, InfServico infServico) {
		bean.setxDescServ(infServico.getXDescServ());
		if (infServico.getInfQ() != null) {
			bean.setqCarga(infServico.getInfQ().getQCarga());
		}
	}

	private void preencherSeguro(RDacteOSBean bean, Seg[] segurosArray) {

		// Each Seg becomes one Seguro appended to the list the bean already holds. Blank insurer
		// names or policy numbers are left unset on that Seguro.
		for (Seg seg : segurosArray) {

			Seguro seguro = new Seguro();

			seguro.setRespSeg(seg.getRespSeg().toString());

			if (StringUtils.isNotBlank(seg.getXSeg())) {
				seguro.setXSeg(seg.getXSeg());
			}

			if (StringUtils.isNotBlank(seg.getNApol())) {
				seguro.setNApol(seg.getNApol());
			}

			bean.getSeguros().add(seguro);

		}
	}

	private void preencherModalRodoOS(RDacteOSBean bean, InfModal infModal) {

		// infModal is typed generically, so its XML text is parsed again as a RodoOSDocument with
		// the document type forced. This exposes the road-specific elements.
		String xmlAsString = infModal.xmlText();

		try {
			RodoOSDocument rodoOSDocument = RodoOSDocument.Factory.parse(xmlAsString, new XmlOptions().setDocumentType(RodoOSDocument.type));
			RodoOS rodoOS = rodoOSDocument.getRodoOS();

			// TAF takes precedence; nroRegEstadual is copied only when TAF is blank.
			if (StringUtils.isNotBlank(rodoOS.getTAF())) {
				bean.getInfCteNormRodo().setTaf(rodoOS.getTAF());
			} else {
				bean.getInfCteNormRodo().setNroRegEstadual(rodoOS.getNroRegEstadual());
			}

			if (rodoOS.getVeic() != null) {
				Veic veic = rodoOS.getVeic();

				// The vehicle must be stored before the owner, because
				// preencherInformacoesDoProprietarioDoVeiculo reads it back through getVeiculo().
				preencherInformacoesDoVeiculo(bean, veic);

				if (veic.getProp() != null) {
					Prop prop = veic.getProp();

					preencherInformacoesDoProprietarioDoVeiculo(bean, prop);
				}
			}

		} catch (XmlException e) {
			// On a parse failure the whole road section is skipped and the rest of the bean is
			// still filled.
			LOG.warn("Não consegui parsear modal para modal Rodoviário.", e);
		}
	}

	private void preencherInformacoesDoVeiculo(RDacteOSBean bean, Veic veic) {

		Veiculo veiculo = new Veiculo();
		veiculo.setPlaca(veic.getPlaca());
		veiculo.setRenavam(veic.getRENAVAM());
		veiculo.setUf(veic.getUF().toString());
		bean.getInfCteNormRodo().setVeiculo(veiculo);
	}

	private void preencherInformacoesDoProprietarioDoVeiculo(RDacteOSBean bean, Prop prop) {
		Proprietario proprietario = new Proprietario();
		// The owner is identified by the masked CNPJ when it is non-blank, otherwise by the masked
		// CPF.
		if (StringUtils.isNotBlank(prop.getCNPJ())) {
			proprietario.setCnpj(UCpfCnpj.getWithMask(prop.getCNPJ()));
		} else {
			proprietario.setCpf(UCpfCnpj.getWithMask(prop.getCPF()));
		}

		// Same TAF-or-state-registration choice as for the carrier above.
		if (StringUtils.isNotBlank(prop.getTAF())) {
			proprietario.setTaf(prop.getTAF());
		} else {
			proprietario.setNroRegEstadual(prop.getNroRegEstadual());
		}

		proprietario.setxNome(prop.getXNome());
		proprietario.setIe(prop.getIE());
		proprietario.setUf(prop.getUF().toString());
		proprietario.setTpProp(prop.getTpProp().toString());
		bean.getInfCteNormRodo().getVeiculo().setProprietario(proprietario);
	}

	private void preencherDadosValoresPrestacaoServico(RDacteOSBean bean, VPrest vPrest) {
		// Total and receivable values are required decimal text, e.g. "1500.00" becomes 1500.0.
		bean.setVTPrest(Double.parseDouble(vPrest.getVTPrest()));
		bean.setVRec(Double.parseDouble(vPrest.getVRec()));

		VPrest.Comp[] compArray = vPrest.getCompArray();

		// The same components feed two views: a "name/value" text list and a list of Componente
		// objects with numeric values.
		preencherComp(bean, compArray);
		preencherComponentes(bean, compArray);

	}

	private void preencherComponentes(RDacteOSBean bean, VPrest.Comp[] compArray) {
		List<Componente> componentes = new ArrayList<>();

		for (VPrest.Comp comp : compArray) {
			Componente componente = new Componente();
			componente.setNome(comp.getXNome());
			// Each vComp is parsed separately, so one malformed component value fails the whole
			// bean fill.
			componente.setValor(Double.parseDouble(comp.getVComp()));
			componentes.add(componente);
		}

		bean.setComponentes(componentes);
	}

	private void preencherComp(RDacteOSBean bean, VPrest.Comp[] compArray) {
		List<String> compList = new ArrayList<>();
		for (VPrest.Comp comp : compArray) {
			// The raw XML text is joined without reformatting, e.g. xNome "FRETE" and vComp
			// "100.50" give "FRETE/100.50".
			String sb = comp.getXNome() + "/" + comp.getVComp();
			compList.add(sb);
		}
		bean.setComp(compList);
	}

	private void preencherDadosImposto(RDacteOSBean bean, Imp imp) {
		TImpOS tImpOS = imp.getICMS();

		// Only the first set ICMS group in this check order is used. If none is set, CST and the
		// ICMS values stay unset.
		if (tImpOS.isSetICMS00()) {
			preencherDadosIcms00(bean, tImpOS.getICMS00());
		} else if (tImpOS.isSetICMS20()) {
			preencherDadosIcms20(bean, tImpOS.getICMS20());
		} else if (tImpOS.isSetICMS45()) {
			preencherDadosIcms45(bean, tImpOS.getICMS45());
		} else if (tImpOS.isSetICMS90()) {
			preencherDadosIcms90(bean, tImpOS.getICMS90());
		} else if (tImpOS.isSetICMSOutraUF()) {
			preencherDadosIcmsOutraUF(bean, tImpOS.getICMSOutraUF());
		} else if (tImpOS.isSetICMSSN()) {
			preencherDadosIcmsSN(bean, tImpOS.getICMSSN());
		}

		// vTotTrib is optional and parsed only when non-blank.
		if (StringUtils.isNotBlank(imp.getVTotTrib())) {
			bean.setVTotTrib(Double.parseDouble(imp.getVTotTrib()));
		}
		bean.setInfoAdFisco(imp.getInfAdFisco());
	}

	private void preencherDadosIcms00(RDacteOSBean bean, ICMS00 icms00) {
		bean.setCst(icms00.getCST().toString());
		bean.setBaseCalculoICMS(Double.parseDouble(icms00.getVBC()));
		bean.setAliquotaICMS(Double.parseDouble(icms00.getPICMS()));
		bean.setValorICMS(Double.parseDouble(icms00.getVICMS()));
	}

	private void preencherDadosIcms20(RDacteOSBean bean, ICMS20 icms20) {
		bean.setCst(icms20.getCST().toString());
		bean.setBaseCalculoICMS(Double.parseDouble(icms20.getVBC()));
		bean.setAliquotaICMS(Double.parseDouble(icms20.getPICMS()));
		bean.setValorICMS(Double.parseDouble(icms20.getVICMS()));
		// Here pRedBC is parsed without a blank check, so an ICMS20 group must carry it.
		bean.setPRedBC(Double.parseDouble(icms20.getPRedBC()));
	}

	private void preencherDadosIcms45(RDacteOSBean bean, ICMS45 icms45) {
		// Only the CST is copied for this group; base, rate and value stay unset.
		bean.setCst(icms45.getCST().toString());
	}

	private void preencherDadosIcms90(RDacteOSBean bean, ICMS90 icms90) {
		bean.setCst(icms90.getCST().toString());
		bean.setBaseCalculoICMS(Double.parseDouble(icms90.getVBC()));
		bean.setAliquotaICMS(Double.parseDouble(icms90.getPICMS()));
		bean.setValorICMS(Double.parseDouble(icms90.getVICMS()));

		// In ICMS90, vCred and pRedBC are optional and parsed only when non-blank.
		if (StringUtils.isNotBlank(icms90.getVCred())) {
			bean.setVCred(Double.parseDouble(icms90.getVCred()));
		}

		if (StringUtils.isNotBlank(icms90.getPRedBC())) {
			bean.setPRedBC(Double.parseDouble(icms90.getPRedBC()));
		}
	}

	private void preencherDadosIcmsOutraUF(RDacteOSBean bean, ICMSOutraUF icmsOutraUF) {
		bean.setCst(icmsOutraUF.getCST().toString());
		// The OutraUF fields go into the same base, rate and value fields as the other groups, so
		// the report shows them in the same place.
		bean.setBaseCalculoICMS(Double.parseDouble(icmsOutraUF.getVBCOutraUF()));
		bean.setAliquotaICMS(Double.parseDouble(icmsOutraUF.getPICMSOutraUF()));
		bean.setValorICMS(Double.parseDouble(icmsOutraUF.getVICMSOutraUF()));

		if (StringUtils.isNotBlank(icmsOutraUF.getPRedBCOutraUF())) {
			bean.setPRedBC(Double.parseDouble(icmsOutraUF.getPRedBCOutraUF()));
		}
	}

	private void preencherDadosIcmsSN(RDacteOSBean bean, ICMSSN icmssn) {
		bean.setCst(icmssn.getCST().toString());
		// indSN is an enum whose text is parsed to an int for the simplesNacional field.
		bean.setSimplesNacional(Integer.parseInt(icmssn.getIndSN().toString()));
	}

}
