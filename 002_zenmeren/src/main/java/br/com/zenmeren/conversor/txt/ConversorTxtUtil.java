package br.com.zenmeren.conversor.txt;

import br.com.zenmeren.util.config.Config;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Classe responsável por ter métodos utilitários para a conversão de um arquivo .txt
 * para .xml, auxiliando você a manipular as informações contidas dentro deste arquivo.
 */
public final class ConversorTxtUtil {

    public static final Logger LOG = Logger.getLogger(ConversorTxtUtil.class);
    
    /**
     * Static utility class; the private constructor keeps it from being instantiated.
     */
    private ConversorTxtUtil() {}
    
    
    /**
     * Realiza algumas mudanças e faz algumas validações no arquivo txt original com o intuito de ter o arquivo no padrão certo antes da conversão.
     * @param conteudoTxt o conteudo do arquivo.
     * @param delim o delimitador do arquivo.
     * @param mapCampos um mapa com os campos.
     * @return a String para o documento txt completo.
     * @throws FalhaArquivoException Lança exceção caso ocorra falha na leitura do arquivo.
     */
    public static String normalizarTxt(String conteudoTxt,String delim, Config mapCampos) throws FalhaArquivoException {
    	return normalizarTxtGeral(conteudoTxt, delim, mapCampos, false);
    }

    /**
     * Realiza algumas mudanças e faz algumas validações no arquivo txt original com o intuito de ter o arquivo no padrão certo antes da conversão.
     * @param conteudoTxt o conteudo do arquivo.
     * @param delim o delimitador do arquivo.
     * @param mapCampos um mapa com os campos.
     * @return a String para o documento txt completo.
     * @throws FalhaArquivoException Lança exceção caso ocorra falha na leitura do arquivo.
     */
    public static String normalizarTxtEsperandoInconsistencia(String conteudoTxt,String delim, Config mapCampos) throws FalhaArquivoException {
    	return normalizarTxtGeral(conteudoTxt, delim, mapCampos, true);
    }

    private static String normalizarTxtGeral(String conteudoTxt, String delim, Config mapCampos, Boolean ignorarInconsistencia) throws FalhaArquivoException {
        // & must be escaped before < and >, otherwise the & inside the new &lt; and &gt; would be
        // escaped again into &amp;lt;.
        conteudoTxt = conteudoTxt.replaceAll("&", "&amp;"); //substitui & por &amp;
        conteudoTxt = conteudoTxt.replaceAll("\\<", "&lt;").replaceAll("\\>", "&gt;"); //substitui < e > por &lt; e &gt;
        conteudoTxt = completarDelimitadores(conteudoTxt,delim,mapCampos,ignorarInconsistencia);
        return conteudoTxt;
    }

    /**
     * Método que verifica a quantidade de delimitadores para cada linha do arquivo txt. Se estiver faltando algum delimitador ele o completará de modo a manter o arquivo no padrão.
     * @param conteudoTxt Conteúdo de um arquivo .txt a ter os delimitadores completados se necessário.
     * @param mapCampos Um mapa que combina Grupo + sua quantidade atribuída de campos.
     * @return O conteúdo do arquivo .txt recebido como parâmetro contendo a quantidade certa de delimitadores por linha, mantendo o arquivo no padrão.
     * @throws FalhaArquivoException Exceção lançada caso o Grupo não seja reconhecido e a inconsistência não seja ignorada.
     */
    protected static String completarDelimitadores(String conteudoTxt, String delim, Config mapCampos, Boolean ignorarInconsistencia) throws FalhaArquivoException {
    	// A null map skips padding but not the escaping already done by the caller, so the
    	// returned text is still escaped.
    	if (mapCampos == null) {
    		LOG.warn("Mapa de campos para completar delimitadores nao fornecido, o conteudo seguira inalterado.");
    		return conteudoTxt;
    	}
        // A run of CR/LF counts as one break, so blank lines and CRLF pairs give no entries;
        // output lines end with "\n" only.
        String[] linhas = conteudoTxt.split("[\\r\\n]+");
        StringBuilder sb = new StringBuilder(conteudoTxt.length() + 100);

        // delim must be a single character: one backslash makes it a regex literal, and
        // formatarLinhaDelimitadora removes only one trailing character.
        String delimRegex = new StringBuilder("\\").append(delim).toString();
        //segue variaveis que serao usadas nas rotinas abaixo
        String duploDelimSemEspacoRegex = new StringBuilder(String.valueOf(delimRegex)).append(delimRegex).toString();
        String duploDelimEspacado = new StringBuilder(String.valueOf(delim)).append(" ").append(delim).toString();
        String duploDelim = new StringBuilder(String.valueOf(delim)).append(delim).toString();
        for (int i = 0; i < linhas.length; i++) {
            String linha = linhas[i].trim();
            linha = formatarLinhaDelimitadora(linha,delim,duploDelim);
            if (linha != null){
                // split drops trailing empty strings, so adjacent delimiters get a space between
                // them to keep empty fields counted in colunas.length; linha itself is appended
                // without these spaces.
                String [] colunas = linha.replaceAll(duploDelimSemEspacoRegex, duploDelimEspacado).split(delimRegex);
                if (colunas.length == 0) {
                    colunas = new String[] {""};
                }

                // Spaces are removed from the group name, so "NOTA FISCAL" is looked up as
                // "NOTAFISCAL".
                String nomeGrupo = colunas[0].trim().replace(" ", "");
                String qtdCampos = mapCampos.getProperty(nomeGrupo);
                if (qtdCampos != null){
                	sb.append(linha);
                	// The map value counts fields after the group name; +1 adds the name. Example:
                	// value 3, line "B|x|" gives colunas ["B","x"], so two delimiters are added:
                	// "B|x|||". A line with more columns than this is kept as it is.
                	int q = Integer.parseInt(qtdCampos) + 1;
                	for (int j=0; j < q - colunas.length; j++){
                		sb.append(delim);
                	}
                	sb.append("\n");
                } else {
                	// i + 1 counts only non-blank lines because breaks were merged, so it can
                	// differ from the physical line number.
                	String message = String.format("Grupo '%s' nao reconhecido na linha %s: %s", colunas[0], i + 1, linhas[i]);
                	LOG.debug(message);
                	// When inconsistencies are ignored, the unknown line is dropped from the
                	// output and only logged at debug level.
                	if (!ignorarInconsistencia) {
                		throw new FalhaArquivoException(message);
                	} 
                }
            }
        }
        
        return sb.toString();
    }

    /**
     * Garante que a linha termine com o delimitador; retorna null para linhas vazias.
     */
    private static String formatarLinhaDelimitadora(String linha, String delim, String duploDelim) {
        //se a linha for "vazia" (sem dados), passe para a proxima
        if (StringUtils.isEmpty(linha)) {
            // Whitespace-only lines are also dropped, since the caller trims before this check.
            return null;
        }

        //se a linha nao acabar com um "delim", coloque um
        if (!linha.endsWith(delim)) {
            linha += delim;
        } else if (linha.endsWith(duploDelim)){ // se a linha acaba com ||, coloque espaco em branco entre eles de modo que o split nao junte esses dois delimitadores como um só
            // Only the last delimiter is replaced. Example: "A|x||" becomes "A|x| |", so the final
            // empty field survives the split.
            linha = linha.substring(0, linha.length() - 1) + " " + delim;
        }
        return linha;

    }
}
