package br.com.zenmeren.util;

import br.com.zenmeren.commons.util.InfoPKCS;
import br.com.zenmeren.nfe.negocio.NEmpresa;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import oobj.nfe.util.LocalizadorCertCliente;
import oobj.nfe.util.exception.CertificadoNaoLocalizadoException;
import oobj.nfe.util.exception.CertificadoVencidoException;

import org.apache.commons.collections4.MapUtils;

/**
 * Validade do certificado A1 da empresa de um {@link EmpresaEvent} (CNPJ base), lido pelo
 * {@link LocalizadorCertCliente} a partir dos dados de {@link InfoPKCS} (NEmpresa).
 */
public class VencimentoCertificadoUtil {

	private static final String DIAS_RESTANTES = "diasRestantes";
	private static final String DATA_VENCIMENTO = "dataVencimento";

	private final EmpresaEvent event;
	private final LocalizadorCertCliente locCert;
	private Date dataVencimentoCertificado;
	private int diasRestantes;

	public VencimentoCertificadoUtil(EmpresaEvent event, LocalizadorCertCliente locCert) {
		this.event = event;
		this.locCert = locCert;
	}

	/**
	 * @return dias que faltam até o vencimento (0 vence hoje)
	 * @throws CertificadoNaoLocalizadoException empresa sem certificado A1
	 * @throws CertificadoVencidoException certificado já vencido
	 */
	public int validadeCertificado()
			throws CertificadoNaoLocalizadoException, CertificadoVencidoException, GeneralSecurityException, IOException {
		UCpfCnpj cnpjBase = event.getSource();
		InfoPKCS info = NEmpresa.getInstance().getInfoPKCSByCnpjBase(cnpjBase);
		if (info == null) {
			throw new CertificadoNaoLocalizadoException("Empresa " + cnpjBase + " nao encontrada");
		}
		byte[] arquivo = info.getBytesCertificadoA1();
		if (arquivo == null && info.getPathCertificadoSensivelAmbiente() != null) {
			arquivo = Files.readAllBytes(Paths.get(info.getPathCertificadoSensivelAmbiente()));
		}
		X509Certificate cert = locCert.localizarCertificado(cnpjBase.getNoMask(), arquivo, info.getSenhaProtecao(), info.getKeyStoreType());
		dataVencimentoCertificado = cert.getNotAfter();
		diasRestantes = Data.calculaDiasDiferencaEntreDatas(new Date(), dataVencimentoCertificado);
		return diasRestantes;
	}

	/** Data de vencimento lida por {@link #validadeCertificado()}. */
	public Date getDataVencimentoCertificado() {
		return dataVencimentoCertificado;
	}

	/**
	 * Parâmetros do aviso de vencimento: diasRestantes e dataVencimento (dd-MM-yyyy), seguidos dos
	 * parâmetros do evento.
	 */
	public Map<String, Object> montarParametrosVencimentoCertificado(EmpresaEvent event) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(DIAS_RESTANTES, diasRestantes);
		params.put(DATA_VENCIMENTO, Data.formatar(dataVencimentoCertificado, "dd-MM-yyyy"));
		if (MapUtils.isNotEmpty(event.getParams())) {
			params.putAll(event.getParams());
		}
		return params;
	}
}
