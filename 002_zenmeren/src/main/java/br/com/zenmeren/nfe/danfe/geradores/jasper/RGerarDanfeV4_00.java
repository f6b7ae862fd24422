/*
 * Generates the DANFE for version 4.00 NF-e documents through the inherited Jasper-based
 * generator, supplying the hooks it overrides: a new bean, bean filling delegated to the 4.00 bean
 * builder, the issuer document used for the report, and the report parameters. Parameter building
 * adds the path of a footer subreport. That subreport is extracted once from a classpath resource
 * into a temporary file and kept in the shared config, so later calls reuse the same file.
 */
package br.com.zenmeren.nfe.danfe.geradores.jasper;

import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.dto.RGerarDameDto;
import br.com.zenmeren.nfe.danfe.RDanfeBean;
import br.com.zenmeren.nfe.danfe.builder.DanfeV3_10BeanBuilder;
import br.com.zenmeren.nfe.danfe.builder.DanfeV4_00BeanBuilder;
import br.com.zenmeren.util.Arquivo;
import br.com.zenmeren.util.UCpfCnpj;
import br.inf.portalfiscal.nfe4_00.TNFe;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class RGerarDanfeV4_00 extends RGerarDame<TNFe, RDanfeBean>{
	/**
	 * Returned by getNomeParametroSubRelatorio as the name of the subreport parameter.
	 */
	private static final String NOME_PARAMETRO_SUB_RELATORIO = "caminhoSubrelatorioDANFE";

	public RGerarDanfeV4_00(ConfigDame config) {
		super(config);
	}

	public RGerarDanfeV4_00(File danfe, File subdanfe, File logoPadrao) {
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
	 * Prefers the emitter's CNPJ. An emitter identified only by CPF falls back to the CNPJ of the
	 * avulsa group, but only when that group exists and carries one. In every other case null is
	 * returned; for example, an empty CNPJ and a filled CPF with no avulsa group gives null.
	 */
	@Override
	protected UCpfCnpj getCnpj(TNFe nfe) {
		if(StringUtils.isNotEmpty(nfe.getInfNFe().getEmit().getCNPJ())){
			return new UCpfCnpj(nfe.getInfNFe().getEmit().getCNPJ());
		}else if(StringUtils.isNotEmpty(nfe.getInfNFe().getEmit().getCPF()) && nfe.getInfNFe().getAvulsa() != null && StringUtils.isNotEmpty(nfe.getInfNFe().getAvulsa().getCNPJ())){
			return new UCpfCnpj(nfe.getInfNFe().getAvulsa().getCNPJ());
		}else{
			return null;
		}
	}
	
	@Override
	protected void preencherBean(RDanfeBean bean, TNFe nfe, Long nProt, Date dhProt, String custom, String mensagemFisco) {
		DanfeV4_00BeanBuilder.getInstance().preencherBean(bean, nfe, nProt, dhProt, custom, mensagemFisco);
	}
	
	@Override
	protected void preencherBean(RGerarDameDto rGerarDameDto) {
		DanfeV4_00BeanBuilder.getInstance().preencherBean(rGerarDameDto);
	}

	@Override
	public boolean deveUsarNovoJasper() {
		return false;
	}

    /**
     * Keeps every parameter built by the parent and only adds the footer subreport path.
     */
    @Override
    protected Map<String, Object> montarParametros(UCpfCnpj cnpj, File logomarca) {
    	Map<String, Object> parameters = super.montarParametros(cnpj, logomarca);
    	setSubDadfeGeradorFooter(parameters);
    	return parameters;
    }

    private void setSubDadfeGeradorFooter(Map<String, Object> parameters){
        String jasperName = "jasper/sub_dadfe_geracao_footer_padrao.jasper";
        try {
        	
        	// The resource is extracted only when the config has no file yet, and the result is
        	// stored in the config so later reports reuse it instead of extracting again.
        	if(config.getSubDadfeGeracaoFooter() == null){
        		config.setSubDadfeGeracaoFooter(Arquivo.createTempFileFromResourceDeleteOnExit(jasperName));
        	}
        	
			parameters.put("caminhoSubRelatorioGeracaoFooter", config.getSubDadfeGeracaoFooter().getAbsolutePath());
		} catch (IOException e) {
			throw new IllegalArgumentException(String.format("Falha ao obter %s", jasperName), e);
		}
    }
}
