/*
 * Adapts NFC-e notes of the nfe4_00 schema to the RGerarDame report flow by delegating bean
 * filling to the DanfceV4_00BeanBuilder singleton. Each builder-backed path first copies this
 * generator's isGerarQrCodeComParametros setting onto that shared builder and only then fills, so
 * the flag reflects the current generator on every call. Overloads without a QR code value pass
 * null to the overload that takes one. The cancellation overloads fill the bean the same way and
 * then add the cancellation protocol number and event time.
 */
package br.com.zenmeren.nfe.danfe.geradores.jasper;

import br.com.zenmeren.RGerarDame;
import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.dto.RGerarDameDto;
import br.com.zenmeren.nfe.danfe.RDanfceBean;
import br.com.zenmeren.nfe.danfe.builder.DanfceV4_00BeanBuilder;
import br.com.zenmeren.util.UCpfCnpj;
import br.inf.portalfiscal.nfe4_00.TNFe;

import java.io.File;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class RGerarDanfce4_00 extends RGerarDame<TNFe, RDanfceBean>{

	private static final String NOME_PARAMETRO_SUB_RELATORIO = "caminhoSubrelatorioDANFE";

	public RGerarDanfce4_00(ConfigDame config) {
		super(config);
	}

	public RGerarDanfce4_00(File danfce, File subdanfce, File logoPadrao) {
		super(danfce, subdanfce, logoPadrao);
	}


	@Override
	protected void preencherBean(RDanfceBean bean, TNFe nfe, Long nProt, Date dhProt, String custom, String mensagemFisco) {
		// Routes to the overload that takes a QR code value, passing null for it.
		preencherBean(bean, nfe, nProt, dhProt, custom, null, mensagemFisco);
	}

	@Override
	protected void preencherBean(RGerarDameDto rGerarDameDto) {
		// The DTO variant hands the whole request object to the builder's DTO overload after
		// setting the QR flag.
		DanfceV4_00BeanBuilder instance = DanfceV4_00BeanBuilder.getInstance();
		instance.setGerarQrCodeComParametros(isGerarQrCodeComParametros());
		instance.preencherBean(rGerarDameDto);
	}

	/**
	 * O CPF ou CNPJ do emitente eh possivel ser extraido do XML onde suas tags sao <code>CPF</code> ou <code>CNPJ</code>
	 */
	@Override
	protected UCpfCnpj getCnpj(TNFe nfe){
		// Returns the issuer CNPJ first. For a CPF issuer it returns the avulsa CNPJ when both are
		// present, and otherwise null.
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
		DanfceV4_00BeanBuilder instance = DanfceV4_00BeanBuilder.getInstance();
		instance.setGerarQrCodeComParametros(isGerarQrCodeComParametros());
		instance.preencherBean(bean, nfe, nProt, dhProt, custom, qrCode, mensagemFisco);
	}

	@Override
	protected RDanfceBean newBean() {
		return DanfceV4_00BeanBuilder.getInstance().newBean();
	}

	@Override
	protected String getNomeParametroSubRelatorio() {
		return NOME_PARAMETRO_SUB_RELATORIO;
	}

	@Override
	public boolean deveUsarNovoJasper() {
		return false;
	}

	@Override
	protected void preencherBean(RDanfceBean bean, TNFe nfe, Long nProt,
			Date dhProt, String custom, String mensagemFisco,
			Long nProtCancelamento, Date dhRegEvento) {
		// Fills through the null-QR-code overload, then stores the cancellation protocol number
		// and registration time on the already-filled bean.
		preencherBean(bean, nfe, nProt, dhProt, custom, null, mensagemFisco);
		bean.setnProtCancelamento(nProtCancelamento);
		bean.setDhRegEvento(dhRegEvento);

	}

	@Override
	protected void preencherBean(RDanfceBean bean, TNFe nfe, Long nProt,
			Date dhProt, String custom, String qrCode, String mensagemFisco,
			Long nProtCancelamento, Date dhRegEvento) {
		DanfceV4_00BeanBuilder instance = DanfceV4_00BeanBuilder.getInstance();
		instance.setGerarQrCodeComParametros(isGerarQrCodeComParametros());
		instance.preencherBean(bean, nfe, nProt, dhProt, custom, qrCode, mensagemFisco);
		// The cancellation fields are written only after the builder has finished filling the
		// bean.
		bean.setnProtCancelamento(nProtCancelamento);
		bean.setDhRegEvento(dhRegEvento);
	}
}
