package br.com.zenmeren.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileCleaningTracker;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

/** Utilitarios de arquivos, recursos do classpath e compactacao. */
public final class Arquivo {
	private static final FileCleaningTracker RASTREADOR = new FileCleaningTracker();

	private Arquivo() {
	}

	/** @return um novo arquivo temporario, apagado ao fim da JVM se ainda existir */
	public static File createTempFile(String prefixo, String sufixo) throws IOException {
		File f = File.createTempFile(prefixo, sufixo);
		f.deleteOnExit();
		return f;
	}

	/** Grava os bytes no arquivo, substituindo o conteudo. */
	public static void salvarArquivoBinario(File arquivo, byte[] bytes) throws IOException {
		FileUtils.writeByteArrayToFile(arquivo, bytes);
	}

	/** Grava o texto em UTF-8. */
	public static void salvarArquivo(File arquivo, String conteudo) throws IOException {
		salvarArquivo(arquivo, conteudo, StandardCharsets.UTF_8.name());
	}

	/** Grava o texto na codificacao informada. */
	public static void salvarArquivo(File arquivo, String conteudo, String charset) throws IOException {
		FileUtils.writeStringToFile(arquivo, conteudo, charset);
	}

	/** Apaga o arquivo quando o marcador for recolhido pelo coletor de lixo. */
	public static void trackFile(File arquivo, Object marcador) {
		RASTREADOR.track(arquivo, marcador);
	}

	/**
	 * @param criar se true, cria a pasta (e as que faltarem) quando nao existir
	 * @throws IOException se a pasta nao existir (e nao puder ser criada) ou nao for uma pasta
	 */
	public static void garantirExistencia(File pasta, boolean criar) throws IOException {
		if (!pasta.exists() && criar)
			FileUtils.forceMkdir(pasta);
		if (!pasta.isDirectory())
			throw new IOException("Pasta inexistente: " + pasta.getAbsolutePath());
	}

	/** @return todo o texto do leitor (que e fechado) */
	public static String getConteudos(Reader reader) throws IOException {
		try {
			return IOUtils.toString(reader);
		} finally {
			reader.close();
		}
	}

	/**
	 * @return todo o texto do arquivo na codificacao informada
	 * @throws UncheckedIOException se o arquivo nao puder ser lido
	 */
	public static String getConteudos(File arquivo, String charset) {
		try {
			return FileUtils.readFileToString(arquivo, charset);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** @return a URL do recurso no classpath (caminho com ou sem "/" inicial), ou null se nao existir */
	public static URL getURLRelativaClasspath(String caminho) {
		String c = caminho.startsWith("/") ? caminho.substring(1) : caminho;
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		URL url = cl == null ? null : cl.getResource(c);
		return url != null ? url : Arquivo.class.getClassLoader().getResource(c);
	}

	/** @return a URL do recurso no classpath (ou dentro de um jar dele), ou null se nao existir */
	public static URL getArquivoURLEmJar(String caminho) {
		return getURLRelativaClasspath(caminho);
	}

	/** @return o arquivo do caminho com os separadores do sistema operacional em uso */
	public static File getFileSensivelAmbiente(String caminho) {
		return new File(FilenameUtils.separatorsToSystem(caminho));
	}

	/**
	 * Copia um recurso do classpath para a pasta informada (criada se preciso), com o mesmo nome.
	 *
	 * @return o arquivo copiado
	 * @throws IOException se o recurso nao existir ou a copia falhar
	 */
	public static File salvarCaminhoRelativoTmp(String recurso, File pasta) throws IOException {
		File destino = new File(pasta, FilenameUtils.getName(recurso));
		copiarRecurso(recurso, destino);
		return destino;
	}

	/**
	 * Copia um recurso do classpath para um arquivo temporario apagado ao fim da JVM.
	 *
	 * @return o arquivo temporario
	 */
	public static File createTempFileFromResourceDeleteOnExit(String recurso) throws IOException {
		File destino = createTempFile(FilenameUtils.getBaseName(recurso) + "-", "." + FilenameUtils.getExtension(recurso));
		copiarRecurso(recurso, destino);
		return destino;
	}

	private static void copiarRecurso(String recurso, File destino) throws IOException {
		URL url = getURLRelativaClasspath(recurso);
		if (url == null)
			throw new IOException("Recurso nao encontrado no classpath: " + recurso);
		FileUtils.copyURLToFile(url, destino);
	}

	/**
	 * @param nivel nivel de compressao (0 a 9)
	 * @return um zip com uma entrada de nome informado contendo o texto em UTF-8; null para texto null
	 */
	public static byte[] zip(String conteudo, int nivel, String nomeEntrada) {
		if (conteudo == null)
			return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zos = new ZipOutputStream(out)) {
			zos.setLevel(nivel);
			zos.putNextEntry(new ZipEntry(nomeEntrada));
			zos.write(conteudo.getBytes(StandardCharsets.UTF_8));
			zos.closeEntry();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/** @return o texto (UTF-8) da primeira entrada do zip; null para null */
	public static String unzipString(byte[] zip) {
		if (zip == null)
			return null;
		try (ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(zip))) {
			if (zis.getNextEntry() == null)
				throw new IllegalArgumentException("Zip sem entradas");
			return IOUtils.toString((InputStream) zis, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
