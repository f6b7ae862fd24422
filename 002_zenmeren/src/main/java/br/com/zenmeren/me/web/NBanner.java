/*
 * Picks a random banner image from a configured directory when banners are enabled and loads it
 * into a Banner. The allowed file extensions come from configuration and form a regular expression
 * that filters the directory listing. A disabled setting, a missing directory or no matching files
 * yields null.
 */
package br.com.zenmeren.me.web;

import br.com.zenmeren.nfe.MEConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Random;

import org.apache.log4j.Logger;

/**
 * Banner da aplicacao para ser exibido.
 *
 */
public class NBanner implements Serializable {

	private static final long serialVersionUID = -5389842330574054294L;
	/**
	 * Built once when the class loads; with a configured value such as png|jpg, the pattern is
	 * .*\.(png|jpg), matched against the whole file name.
	 */
	public static final String TIPOS_PERMITIDOS = new StringBuilder(".*\\.(").append(
            MEConfig.getInstance().getString(MEConfig.ME_KEYS.TIPOS_BANNERS_PERMITIDOS)).append(")").toString();
    private static final Logger LOGGER = Logger.getLogger(NBanner.class);
    private static final Random RANDOM = new Random();
    private final String caminhoBanners;

    public NBanner(String caminhoBanners) {
        this.caminhoBanners = caminhoBanners;
    }

    public Banner getBanner() {
        if (MEConfig.getInstance().getBoolean(MEConfig.ME_KEYS.SHOW_BANNER_PUBLICIDADE)) {
            File diretorio = new File(caminhoBanners);
            File[] files = diretorio.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.matches(TIPOS_PERMITIDOS);
                }
            });
            if (null != files && files.length > 0) {
                // Each matching file has the same chance of being picked; the weight and display
                // time set below are fixed values.
                File file = files[RANDOM.nextInt(files.length)];
                Banner banner = new Banner();
                banner.setNomeImagem(file.getName());
                banner.setPeso(1);
                banner.setTempo(5000);
                //Carrega a imagem do arquivo

                byte[] bytesArquivo = null;
                int lengthFile = new Long(file.length()).intValue();
                bytesArquivo = new byte[lengthFile];

                try {
                    FileInputStream fis = new FileInputStream(file);
                    fis.read(bytesArquivo);
                    banner.setImagem(bytesArquivo);
                    fis.close();
                } catch (FileNotFoundException e) {
                    LOGGER.warn(e.getMessage(), e);
                } catch (IOException e) {
                    LOGGER.warn(e.getMessage(), e);
                }

                return banner;
            }
        }
        return null;
    }

}
