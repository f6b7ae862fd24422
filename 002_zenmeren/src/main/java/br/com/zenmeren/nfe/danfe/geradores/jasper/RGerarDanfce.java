/*
 * Fills the report bean for an NFC-e auxiliary document straight from the nfe3_00 TNFe tree, and
 * feeds the report generation inherited from RGerarDame. preencherBean runs a fixed sequence of
 * private fillers: identification, issuer, buyer, totals, payments, items, QR code and then
 * additional information. The QR code step reads values the earlier steps left on the bean (access
 * key, emission type, buyer document and totals), so it has to stay after them. The QR code helper
 * is kept in a field, supplied by the caller or taken from the FactoryUtil factory.
 */
package br.com.zenmeren.nfe.danfe.geradores.jasper;

import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.dame.ConfigDame;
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
import br.com.zenmeren.util.UCpfCnpj;
import br.inf.portalfiscal.nfe3_00.TEnderEmi;
import br.inf.portalfiscal.nfe3_00.TNFe;

import java.io.File;
import java.util.Date;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class RGerarDanfce extends RGerarDame<TNFe, RDanfceBean>{

	private static final Logger LOG = Logger.getLogger(RGerarDanfce.class);
	/**
	 * Builds both the consultation URL and the QR code value. The constructors that take an
	 * IQRCode use the caller's helper; the others get the CommonsQRCodeUtil instance from the
	 * factory.
	 */
	private IQRCode qrCodeUtil;

	@Override
	protected RDanfceBean newBean() {
		return new RDanfceBean();
	}

	@Override
	protected String getNomeParametroSubRelatorio() {
		return "caminhoSubrelatorioDANFE";
	}

	/**
	 * Instancia o objeto {@link RGerarDanfce} responsavel pela
	 * geracao do documento auxiliar da NFC-e
	 * @param danfce {@link File} do template DANFE do relatorio para exibir
	 * por parametro os detalhes das Notas Fiscais
	 * @param subdanfce {@link File} do template DANFE do subrelatorio para exibir
	 * por parametro os detalhes dos itens das Notas Fiscais
	 * @param logoPadrao {@link File} da imagem padrao para exibir por parametro
	 * quando nao for possivel extrair do respectivo XML da respectiva NFe a logo
	 * do <code>Emitente</code>
	 */
	public RGerarDanfce(File danfce, File subdanfce, File logoPadrao) {
		super(danfce, subdanfce, logoPadrao);
		this.qrCodeUtil = FactoryUtil.getFactory().get(CommonsQRCodeUtil.class);
	}

	public RGerarDanfce(IQRCode qrCodeUtil, File danfce, File subdanfce, File logoPadrao) {
		super(danfce, subdanfce, logoPadrao);
		this.qrCodeUtil = qrCodeUtil;
	}

	/**
	 * Instancia o objeto {@link RGerarDanfce} responsavel pela
	 * geracao do documento auxiliar da NFC-e,
	 * deixando o controle do caminho customizado dos templates
	 *
	 * @param config configuracao com os templates e a logo padrao
	 */
	public RGerarDanfce(ConfigDame config){
		super(config);
		this.qrCodeUtil = FactoryUtil.getFactory().get(CommonsQRCodeUtil.class);
	}

	public RGerarDanfce(IQRCode qrCodeUtil, ConfigDame config){
		super(config);
		this.qrCodeUtil = qrCodeUtil;
	}

	/**
	 * O CPF ou CNPJ do emitente eh possivel ser extraido do XML onde suas tags sao <code>CPF</code> ou <code>CNPJ</code>
	 */
	@Override
	protected UCpfCnpj getCnpj(TNFe nfe){
		// The issuer CNPJ wins when it is non-empty. An issuer with only a CPF yields the avulsa
		// block's CNPJ, but only if that block exists and its CNPJ is non-empty. Every other case
		// returns null.
		if(StringUtils.isNotEmpty(nfe.getInfNFe().getEmit().getCNPJ())){
			return new UCpfCnpj(nfe.getInfNFe().getEmit().getCNPJ());
		}else if(StringUtils.isNotEmpty(nfe.getInfNFe().getEmit().getCPF()) && nfe.getInfNFe().getAvulsa() != null){
			if(StringUtils.isNotEmpty(nfe.getInfNFe().getAvulsa().getCNPJ()))
				return new UCpfCnpj(nfe.getInfNFe().getAvulsa().getCNPJ());
		}
		return null;
	}

	private static boolean isNumeroEnderecoSignificativo(String nro) {
		// matches needs the whole string to fit, so only a one-character number of '0', '-', '.'
		// or ',' counts as a placeholder. For example, "0" and "-" are dropped from the address,
		// while "00" and "12" are kept. nro must not be null.
		return !nro.matches("[0\\-\\.,]");
	}

	@Override
	protected void preencherBean(RDanfceBean bean, TNFe nfe, Long nProt, Date dhProt, String custom, String mensagemFisco) {
		LOG.debug("Preenchendo bean do DANFE");
		bean.setnProt(nProt);
		bean.setDhProt(dhProt);

		// Order matters here: preencherQRCode reads the access key, emission type, buyer document
		// and totals that the calls before it store on the bean.
		TNFe.InfNFe inf = nfe.getInfNFe();
		TNFe.InfNFe.Ide ide = inf.getIde();
		TIPO_AMBIENTE tipoAmbiente = TIPO_AMBIENTE.fromValue(Integer.parseInt(ide.getTpAmb().toString()));//Os dados que serao exibidos no cabecalho dependem diretamente do tipo de ambiente
		// Danfe de Contigencia
		preencherDadosIdentificacao(bean, nfe, inf, ide, tipoAmbiente);
		// Dados do Emitente
		preencherDadosEmitente(bean, inf);
		// Dados do Comprador
		preencherDadosComprador(bean, inf);
		// Dados do ICMS
		preencherDadosTributacoes(bean, inf);
		// Pagamentos
		preencherDadosFormasPagamento(bean, inf);
		// Itens
		preencherDadosItens(bean, inf);
		// QR Code
		try {
			// A missing token only logs the error. The rest of the bean is still filled, but the
			// QR code value is never set because setQrCode is the last step of preencherQRCode.
			preencherQRCode(bean, nfe, tipoAmbiente);
		} catch (TokenNaoEncontradoException e) {
			LOG.error("Falha ao preencher o QRCode da NFC-e. DANFe sera" +
					" impresso com inconformidades.", e);
		}
		// Dados Adicionais
		preencherDadosAdicionais(bean, inf);
	}

	private void preencherDadosIdentificacao(RDanfceBean bean, TNFe nfe,
			TNFe.InfNFe inf, TNFe.InfNFe.Ide ide, TIPO_AMBIENTE tipoAmbiente) {
		// tpEmis and indPag are parsed from their XML text. The contingency flag is then derived
		// from the emission type just stored, so these lines must run in this order.
		bean.setTipoEmissao(Integer.parseInt(ide.getTpEmis().toString()));
		bean.setIndPagamento(Integer.parseInt(ide.getIndPag().toString()));
		bean.setContingencia(TIPO_EMISSAO.fromValue(bean.getTipoEmissao()).isContingenciaImpressaoPrevia());

		bean.setContingenciaData(XmlBeanUtil.getDataXmlDate(ide.getDhCont()));
		bean.setContingenciaJustificativa(ide.getXJust());

		bean.setHomologacao(tipoAmbiente == TIPO_AMBIENTE.HOMOLOGACAO);

		// An avulsa block with a CNPJ takes the key from the infNFe Id attribute. Otherwise
		// ChaveAcessoUtil builds the key from the whole note.
		if(inf.getAvulsa() != null && inf.getAvulsa().getCNPJ()!=null){
			String chaveAcessoAvulsa = ChaveAcessoUtil.getChaveAcessoFromID(inf.getId());
			bean.setChaveAcesso(chaveAcessoAvulsa);
		}else{
			String chaveAcesso = ChaveAcessoUtil.montarChaveAcesso(nfe);
			bean.setChaveAcesso(chaveAcesso);
		}

		bean.setTipoNFe(Integer.valueOf(ide.getTpNF().toString()));
		bean.setNumeroNota(Long.valueOf(ide.getNNF()));
		bean.setSerie(ide.getSerie());
		bean.setDataEmissao(XmlBeanUtil.getDataHoraXmlDate(ide.getDhEmi()));

		Date dsaient =  XmlBeanUtil.getDataXmlDate(ide.getDhSaiEnt());
		// Exit date and time are set only when dhSaiEnt yields a date. The time is parsed again
		// with the pattern yyyy-MM-dd HH:mm:ss; the same value fills both time setters, and the
		// date fills both date setters.
		if(dsaient != null){
			Date hsaient = Data.toDate(ide.getDhSaiEnt(), "yyyy-MM-dd HH:mm:ss");
			bean.setHoraSaida(hsaient);
			bean.sethSaiEnt(hsaient);
			bean.setDataEntrada(dsaient);
			bean.setdSaiEnt(dsaient);
		}
	}

	private void preencherQRCode(RDanfceBean bean, TNFe nfe, TIPO_AMBIENTE tipoAmbiente) throws TokenNaoEncontradoException {
		// The access key is read back from the bean, which is why identification has to be filled
		// before this method runs.
		ChaveAcesso chaveAcesso = bean.getChaveAcessoBean();
		byte[] digestValue = null;
		// A signed note reuses its signature's digest, Base64-encoded. An unsigned note has the
		// digest computed over the infNFe element of its owning DOM document.
		if(nfe.getSignature() != null){
			digestValue = Base64.encodeBase64(nfe.getSignature().getSignedInfo().getReference().getDigestValue());
		}else{
			 digestValue = DigestValueUtil.calcularDigestCodificadoEmBase64(nfe.getDomNode().getOwnerDocument(), "infNFe");
		}
		String desCnpjcpf = bean.getDesCnpjcpf();
		// Formatting is stripped so the QR code gets digits only, e.g. "123.456.789-01" becomes
		// "12345678901". A blank or null document, or a foreign id, is passed on unchanged.
		TNFe.InfNFe.Dest destQr = nfe.getInfNFe().getDest();
		if(StringUtils.isNotBlank(desCnpjcpf) && (destQr == null || StringUtils.isBlank(destQr.getIdEstrangeiro())))
			desCnpjcpf = desCnpjcpf.replaceAll("\\D", "");

		String versaoStr = nfe.getInfNFe().getVersao();
		// The layout version string and the key's model together choose VERSAO_ME, which both the
		// consultation URL and the QR value use.
		VERSAO_ME versaoMe = VERSAO_ME.from(versaoStr, chaveAcesso.getModelo());
		bean.setUrlConsulta(qrCodeUtil.getUrlConsultaChAcessoNFCe(chaveAcesso.getUfEmitente(), tipoAmbiente, versaoMe));
		// The item count is the number of det entries; for example, three items give 3.0.
		bean.setQtdItens(Double.valueOf(nfe.getInfNFe().getDetArray().length));

		// The totals and emission type passed here were set on the bean earlier by
		// preencherDadosTributacoes and preencherDadosIdentificacao.
		String qrCode = qrCodeUtil.gerarValorQRCodeNFCe(
			chaveAcesso.getCnpjEmitente(), nfe.getInfNFe().getIde().getDhEmi(), chaveAcesso.getUfEmitente(),
			chaveAcesso, tipoAmbiente, desCnpjcpf, bean.getValorTotal(),
			bean.getValorTotalTributacao(), digestValue,
			TIPO_EMISSAO.fromValue(bean.getTipoEmissao()),
			versaoMe);
		bean.setQrCode(qrCode);
	}

	private void preencherDadosComprador(RDanfceBean bean, TNFe.InfNFe inf) {
		TNFe.InfNFe.Dest dest = inf.getDest();
		if(dest!=null){
			// The name is set only when it is not blank. For the document, a foreign id is shown
			// as is, a CNPJ is formatted as a CNPJ, and otherwise the CPF formatter is applied.
			if(StringUtils.isNotBlank(dest.getXNome()))
				bean.setDesRazaoSocial(dest.getXNome());
			if(StringUtils.isNotBlank(dest.getIdEstrangeiro()))
				bean.setDesCnpjcpf(dest.getIdEstrangeiro());
			else if(dest.getCNPJ()!=null)
				bean.setDesCnpjcpf(FormatadorCampo.formatarCNPJ(dest.getCNPJ()));
			else
				bean.setDesCnpjcpf(FormatadorCampo.formatarCPF(dest.getCPF()));
		}
	}

	private void preencherDadosAdicionais(RDanfceBean bean, TNFe.InfNFe inf) {
		if(inf.getInfAdic() != null){
			TNFe.InfNFe.InfAdic infAdic = inf.getInfAdic();
			// Blank complementary information leaves infCpl untouched on the bean.
			if(infAdic.getInfCpl() != null && StringUtils.isNotBlank(infAdic.getInfCpl())){
				bean.setInfCpl(infAdic.getInfCpl());
			}

		}
	}

	private void preencherDadosTributacoes(RDanfceBean bean, TNFe.InfNFe inf) {
		TNFe.InfNFe.Total.ICMSTot tot = inf.getTotal().getICMSTot();
	    // The XML totals are decimal strings parsed to double. vICMS becomes the bean's total
	    // taxation, and the QR code later uses that value along with vNF.
	    bean.setValorTotalTributacao(Double.parseDouble(tot.getVICMS()));
	    bean.setValorTotalProd(Double.parseDouble(tot.getVProd()));
		bean.setValorTotalDesconto(Double.parseDouble(tot.getVDesc()));
		bean.setValorTotal(Double.parseDouble(tot.getVNF()));

	}

	private void preencherDadosFormasPagamento(RDanfceBean bean, TNFe.InfNFe inf) {
		// Payments are added one by one in XML order.
		for(TNFe.InfNFe.Pag pag : inf.getPagArray()){
			bean.addPagamento(pag);
		}
	}

	private void preencherDadosEmitente(RDanfceBean bean, TNFe.InfNFe inf) {
		TNFe.InfNFe.Emit emit = inf.getEmit();
 		// The issuer's CNPJ field is passed to the CNPJ formatter with no CPF branch.
 		bean.setRemCnpjcpf(FormatadorCampo.formatarCNPJ(emit.getCNPJ()));
		bean.setRemRazaoSocial(emit.getXNome());
		if(emit.getXFant() != null)
 			bean.setRemFantasia(emit.getXFant());
		TEnderEmi endEmi = emit.getEnderEmit();
 		bean.setRemMunicipio(endEmi.getXMun());
 		bean.setRemUf(endEmi.getUF().toString());
		// For street "Rua A", number "10", district "Centro", city "X" and UF "SP", the address is
		// built as "Rua A, 10 - Centro", a newline, then "X - SP", followed by " - CEP: " and the
		// formatted CEP when one exists. A placeholder number such as "0" drops the ", 10" part.
		StringBuilder endeEmi = new StringBuilder();
		endeEmi.append(endEmi.getXLgr());

		String numEndEmi = endEmi.getNro();
		if(isNumeroEnderecoSignificativo(numEndEmi)){
			endeEmi.append(", ");
			endeEmi.append(numEndEmi);
		}
		endeEmi.append(" - "+endEmi.getXBairro()+"\n");
		endeEmi.append(endEmi.getXMun()+" - "+endEmi.getUF().toString());

		if(endEmi.getCEP()!=null)
			endeEmi.append(" - CEP: "+Numero.formatarCEP(endEmi.getCEP()));

		bean.setRemEndereco(endeEmi.toString());
		// Phone and substitute state registration are set only when present in the XML.
		if(endEmi.getFone()!=null)
			bean.setRemTelefone(endEmi.getFone());
		bean.setRemInscricaoEstadual(emit.getIE());
		if(emit.getIEST() != null)
			bean.setRemInscricaoEstadualSubstituto(emit.getIEST());
	}

	private void preencherDadosItens(RDanfceBean bean, TNFe.InfNFe inf) {
		// Items are added in XML order.
		for(TNFe.InfNFe.Det det : inf.getDetArray()){
			bean.addItem(det);
		}
	}

	@Override
	public boolean deveUsarNovoJasper() {
		return false;
	}
}
