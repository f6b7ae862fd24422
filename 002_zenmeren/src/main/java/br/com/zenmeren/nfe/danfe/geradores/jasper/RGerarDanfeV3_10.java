package br.com.zenmeren.nfe.danfe.geradores.jasper;

import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.nfe.danfe.RDanfeBean;
import br.com.zenmeren.nfe.danfe.builder.DanfeV3_10BeanBuilder;
import br.com.zenmeren.util.UCpfCnpj;
import br.inf.portalfiscal.nfe3_10.TNFe;

import java.io.File;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * DANFE generator for the NFe, not the NFC-e, layout 3.10. It uses RDanfeBean and
 * DanfeV3_10BeanBuilder and sets no QR code flag on the builder.
 */
public class RGerarDanfeV3_10 extends RGerarDame<TNFe, RDanfeBean> {

	private static final String NOME_PARAMETRO_SUB_RELATORIO = "caminhoSubrelatorioDANFE";

	/**
	 * Instancia o objeto {@link RGerarDanfeV3_10} responsavel pela
	 * geracao do documento auxiliar da NFe,
	 * deixando o controle do caminho customizado dos templates
	 * 
	 * @param config configuracao com os templates e a logo padrao
	 */
	public RGerarDanfeV3_10(ConfigDame config){
		super(config);
	}
	
	/**
	 * Instancia o objeto {@link RGerarDanfeV3_10} responsavel pela
	 * geracao do documento auxiliar da NFe
	 * @param danfe
	 *            {@link File} do template principal do relatorio para exibir
	 *            por parametro os detalhes das Notas Fiscais
	 * @param subdanfe
	 *            {@link File} do template do subrelatorio para exibir
	 *            por parametro os detalhes dos itens das Notas Fiscais
	 * @param logoPadrao
	 *            {@link File} da imagem padrao para exibir por parametro,
	 *            quando nao for possivel extrair a logo da Empresa do respectivo XML da NFe
	 */
	public RGerarDanfeV3_10(File danfe, File subdanfe, File logoPadrao) {
		super(danfe, subdanfe, logoPadrao);
	}

	@Override
	protected RDanfeBean newBean() {
		return DanfeV3_10BeanBuilder.getInstance().newBean();
	}

	@Override
	protected String getNomeParametroSubRelatorio() {
		return NOME_PARAMETRO_SUB_RELATORIO;
	}

	/**
	 * O CPF ou CNPJ do emitente eh possivel ser extraido do XML onde suas tags sao <code>CPF</code> ou <code>CNPJ</code>
	 */
	@Override
	protected UCpfCnpj getCnpj(TNFe nfe){
		// Returns the emitter CNPJ, or the avulsa CNPJ when the emitter has a CPF and that group
		// holds a CNPJ. Otherwise returns null.
		if(StringUtils.isNotEmpty(nfe.getInfNFe().getEmit().getCNPJ())){
			return new UCpfCnpj(nfe.getInfNFe().getEmit().getCNPJ());
		}else if(StringUtils.isNotEmpty(nfe.getInfNFe().getEmit().getCPF()) && nfe.getInfNFe().getAvulsa() != null){
			if(StringUtils.isNotEmpty(nfe.getInfNFe().getAvulsa().getCNPJ()))
				return new UCpfCnpj(nfe.getInfNFe().getAvulsa().getCNPJ());
		}
		return null;
	}

	@Override
	protected void preencherBean(RDanfeBean bean, TNFe nfe, Long nProt, Date dhProt, String custom, String mensagemFisco) {
		// mensagemFisco is passed on as the builder's last argument.
		DanfeV3_10BeanBuilder.getInstance().preencherBean(bean, nfe, nProt, dhProt, custom, mensagemFisco);
	}

	@Override
	public boolean deveUsarNovoJasper() {
		// This generator always reports false for the new Jasper path.
		return false;
	}

}
