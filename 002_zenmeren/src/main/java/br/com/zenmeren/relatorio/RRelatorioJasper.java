package br.com.zenmeren.relatorio;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleWriterExporterOutput;

/**
 * Preenche um relatorio compilado (.jasper) com uma lista de beans (ou de mapas) e os parametros,
 * e exporta o resultado em PDF ou RTF.
 */
public final class RRelatorioJasper {

	private RRelatorioJasper() {
	}

	/**
	 * Preenche o relatorio: cada elemento da lista e uma linha do relatorio principal; as
	 * propriedades sao lidas por nome (getters de bean ou chaves de mapa).
	 */
	public static JasperPrint gerarJasperPrint(File jasper, Map<String, Object> parametros, List<?> lista) {
		try {
			Map<String, Object> params = parametros != null ? parametros : new HashMap<String, Object>();
			return JasperFillManager.fillReport(jasper.getAbsolutePath(), params, new JRBeanCollectionDataSource(lista));
		} catch (JRException e) {
			throw new IllegalStateException("Erro ao preencher o relatorio " + jasper.getAbsolutePath() + ": " + e.getMessage(), e);
		}
	}

	public static byte[] geraRelatorioPDF(JasperPrint jasperPrint) {
		try {
			return JasperExportManager.exportReportToPdf(jasperPrint);
		} catch (JRException e) {
			throw new IllegalStateException("Erro ao exportar o relatorio em PDF: " + e.getMessage(), e);
		}
	}

	public static byte[] geraRelatorioPDF(File jasper, Map<String, Object> parametros, List<?> lista) {
		return geraRelatorioPDF(gerarJasperPrint(jasper, parametros, lista));
	}

	public static byte[] geraRelatorioRTF(File jasper, Map<String, Object> parametros, List<?> lista) {
		JasperPrint jasperPrint = gerarJasperPrint(jasper, parametros, lista);
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		JRRtfExporter exporter = new JRRtfExporter();
		exporter.setExporterInput(new SimpleExporterInput(jasperPrint));
		exporter.setExporterOutput(new SimpleWriterExporterOutput(saida));
		try {
			exporter.exportReport();
		} catch (JRException e) {
			throw new IllegalStateException("Erro ao exportar o relatorio em RTF: " + e.getMessage(), e);
		}
		return saida.toByteArray();
	}
}
