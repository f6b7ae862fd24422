package br.com.zenmeren.nfe.danfe.geradores.jasper;

import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.nfe.danfe.RDanfceBean;
import br.com.zenmeren.nfe.danfe.builder.DanfceV3_10BeanBuilder;
import br.com.zenmeren.util.UCpfCnpj;
import br.inf.portalfiscal.nfe3_10.TNFe;

import java.io.File;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * NFC-e generator for layout 3.10. Bean creation and filling are delegated to the instance
 * returned by DanfceV3_10BeanBuilder.getInstance.
 */
public class RGerarDanfce3_10 extends RGerarDame<TNFe, RDanfceBean> {

	private static final String NOME_PARAMETRO_SUB_RELATORIO = "caminhoSubrelatorioDANFE";

	@Override
	protected RDanfceBean newBean() {
		return DanfceV3_10BeanBuilder.getInstance().newBean();
	}

	@Override
	protected String getNomeParametroSubRelatorio() {
		return NOME_PARAMETRO_SUB_RELATORIO;
	}

	/**
	 * Instancia o objeto {@link RGerarDanfce3_10} responsavel pela
	 * geracao do documento auxiliar da NFC-e
	 * @param danfe {@link File} do template DANFE do relatorio para exibir
	 * por parametro os detalhes das Notas Fiscais
	 * @param subdanfe {@link File} do template DANFE do subrelatorio para exibir
	 * por parametro os detalhes dos itens das Notas Fiscais
	 * @param logoPadrao {@link File} da imagem padrao para exibir por parametro
	 * quando nao for possivel extrair do respectivo XML da respectiva NFe a logo
	 * do <code>Emitente</code>
	 */
	public RGerarDanfce3_10(File danfe, File subdanfe, File logoPadrao) {
		super(danfe, subdanfe, logoPadrao);
	}

	/**
	 * Instancia o objeto {@link RGerarDanfce3_10} responsavel pela
	 * geracao do documento auxiliar da NFC-e,
	 * deixando o controle do caminho customizado dos templates
	 * 
	 * @param config configuracao com os templates e a logo padrao
	 */
	public RGerarDanfce3_10(ConfigDame config){
		super(config);
	}
	
	/**
	 * O CPF ou CNPJ do emitente eh possivel ser extraido do XML onde suas tags sao <code>CPF</code> ou <code>CNPJ</code>
	 */
	@Override
	protected UCpfCnpj getCnpj(TNFe nfe){
		// Returns the emitter CNPJ. When the emitter has a CPF and an avulsa group with a CNPJ
		// exists, returns that CNPJ instead. Otherwise returns null.
		if(StringUtils.isNotEmpty(nfe.getInfNFe().getEmit().getCNPJ())){
			return new UCpfCnpj(nfe.getInfNFe().getEmit().getCNPJ());
		}else if(StringUtils.isNotEmpty(nfe.getInfNFe().getEmit().getCPF()) && nfe.getInfNFe().getAvulsa() != null){
			if(StringUtils.isNotEmpty(nfe.getInfNFe().getAvulsa().getCNPJ()))
				return new UCpfCnpj(nfe.getInfNFe().getAvulsa().getCNPJ());
		}
		return null;
	}

	@Override
	protected void preencherBean(RDanfceBean bean, TNFe nfe, Long nProt, Date dhProt, String custom, String qrCode, String mensagemFisco) {
		DanfceV3_10BeanBuilder instance = DanfceV3_10BeanBuilder.getInstance();
		// The builder comes from getInstance, so its QR code flag is set again on every call,
		// before filling, to match this generator.
		instance.setGerarQrCodeComParametros(isGerarQrCodeComParametros());
		instance.preencherBean(bean, nfe, nProt, dhProt, custom, qrCode, mensagemFisco);
	}

	@Override
	protected void preencherBean(RDanfceBean bean, TNFe nfe, Long nProt,
			Date dhProt, String custom, String mensagemFisco) {
		// Routes to the overload with no ready QR code value.
		preencherBean(bean, nfe, nProt, dhProt, custom, null, mensagemFisco);
	}

	@Override
	public boolean deveUsarNovoJasper() {
		return false;
	}
}
