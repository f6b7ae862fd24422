package br.com.zenmeren.conversor.txt;

import br.com.zenmeren.model.xml.wrapper.support.XmlBeanUtil;
import br.com.zenmeren.nfe.RetConsReciNFeDocument;
import br.com.zenmeren.nfe.TProtNFe;
import br.com.zenmeren.nfe.TRetConsReciNFe;
import br.com.zenmeren.util.LeitorTextoDelimitado;
import br.com.zenmeren.util.config.Config;
import br.com.zenmeren.util.config.ConfigPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Converts the delimited TXT into an enviNFe XML string. campos, index and conteudoXml are never
 * reset, so an instance serves one conversion; converter creates a new one per call.
 */
public class ConversorTxtXml {

    private static final Logger LOG = Logger.getLogger(ConversorTxtXml.class);
    private static final String REJEICAO_ERRO_NAO_CATALOGADO = "Rejeicao: Erro nao catalogado";

    private final StringBuilder conteudoXml = new StringBuilder(500000); //pode ser arquivo muito grande
    /**
     * X03 matches only when a line break comes before and after it, so an X03 on the first or last
     * line without a break is not matched.
     */
    private final Pattern padraoX03 = Pattern.compile("([\\r\\n])(X03\\|[^\\r\\n]*)([\\r\\n])");
    private String [] campos;
    private int index = 0;

    protected ConversorTxtXml(){
        mapCampos();
    }

    /**
     * Protected so a subclass can supply another field map; _converter calls it for each
     * conversion.
     */
    protected Config mapCampos(){
        return ConfigPool.getConfig("map-campos-txtsp");
    }

    public static String converter(String conteudoTxt, long idLote) throws FalhaArquivoException{
        return new ConversorTxtXml()._converter(conteudoTxt, idLote);
    }


    /**
     * Método que verifica a quantidade de delimitadores para cada linha do arquivo txt. 
     * Se estiver faltando algum delimitador ele o completará de modo a manter o arquivo no padrão.
     * @param conteudoTxt Conteúdo de um arquivo .txt a ter os delimitadores completados se necessário.
     * @param mapCampos Um mapa que combina Grupo + sua quantidade atribuída de campos.
     * @return O conteúdo do arquivo .txt recebido como parâmetro contendo a quantidade certa de delimitadores por linha, mantendo o arquivo no padrão.
     * @throws FalhaArquivoException Exceção lançada caso o Grupo não seja reconhecido.
     */
    protected static String completarDelimitadores(String conteudoTxt, Config mapCampos) throws FalhaArquivoException {
        // Same padding as ConversorTxtUtil, but with the delimiter fixed to "|" and an exception
        // on every unknown group.
        String[] linhas = conteudoTxt.split("[\\r\\n]+");
        StringBuilder sb = new StringBuilder(conteudoTxt.length() + 100);
        for (int i=0; i< linhas.length; i++){
            String linha = linhas[i].trim();
            //se a linha for "vazia" (sem dados), passe para a proxima
            if ("".equals(linha)) {
                continue;
            }

            //se a linha nao acabar com um "|", coloque um
            if (!linha.endsWith("|")) {
                linha += "|";
            } else if (linha.endsWith("||")){ // se a linha acaba com ||, coloque espaco em branco entre eles de modo que o split nao junte esses dois delimitadores como um só
                linha = linha.substring(0, linha.length() - 1) + " |";
            }
            
            //segue variaveis que serao usadas nas rotinas abaixo
            String stringDelimitadoresDuplos = "\\|\\|";
            String delimitador = "\\|";

            // split drops trailing empty strings, so a space between adjacent "|" keeps empty
            // fields counted.
            String [] colunas = linha.replaceAll(stringDelimitadoresDuplos, "| |").split(delimitador);
            if (colunas.length == 0) {
                colunas = new String[] {""};
            }

            String nomeGrupo = colunas[0].trim();
            if ("NOTA FISCAL".equalsIgnoreCase(nomeGrupo)){
                nomeGrupo = "NOTAFISCAL";
            }

            String qtdCampos = mapCampos.getProperty(nomeGrupo);
            if (qtdCampos != null){
            	sb.append(linha);
            	// Example: map value 3, line "B|x|" has 2 columns, so "||" is appended to give
            	// "B|x|||".
            	int q = Integer.parseInt(qtdCampos) + 1;
            	for (int j=0; j < q - colunas.length; j++){
            		sb.append("|");
            	}
            	sb.append("\n");
            } else {
            	String message = String.format("Grupo '%s' nao reconhecido na linha %s: %s", colunas[0], i + 1, linhas[i]);
            	LOG.debug(message);
            	throw new FalhaArquivoException(message);
            }
        }
        return sb.toString();
    }

    /**
     * Junta os emails de todas as linhas Z04 de email (separados por ',') e os insere
     * em uma linha B15 antes do primeiro grupo C.
     * @param conteudoTxt o conteudo do arquivo txt.
     * @return o conteudo do arquivo txt.
     */
    protected String tratarEmailZ04(String conteudoTxt){

        if (!conteudoTxt.toUpperCase().contains("Z04|")){
            return conteudoTxt;
        }

        ArrayList<String> emails = new ArrayList<String>();
        String [] linhas = conteudoTxt.split("[\\r\\n]+");

        for (String linha:linhas){
            // Only Z04 lines whose second field starts with EMAILDEST or LISTAEMAILS, in any case;
            // the third field is taken as the address.
            if (linha.trim().toUpperCase().startsWith("Z04|EMAILDEST") || linha.trim().toUpperCase().startsWith("Z04|LISTAEMAILS")){
                String [] campos = linha.split("\\|");
                if (campos.length >= 3){
                    emails.add(campos[2].trim());
                }
            }
        }

        StringBuilder emailsConcat = new StringBuilder();
        String sep = "";
        for (String email:emails){
            emailsConcat.append(sep);
            emailsConcat.append(email);
            sep = ",";
        }

        if (emailsConcat.length() > 0){
            //insere a linha B15 com os emails antes do primeiro grupo C
            conteudoTxt = conteudoTxt.replaceFirst("([\\r\\n]+C\\|)", Matcher.quoteReplacement("\nB15|" + emailsConcat + "|true||") + "$1");
        }

        return conteudoTxt;
    }
    
    
    /**
     * Trata linhas N10 em que os dois campos seguintes aos tres primeiros vem invertidos,
     * trocando-os de posicao.
     * @param conteudoTxt o conteudo do arquivo txt.
     * @return o conteudo do arquivo txt com as linhas N10 corrigidas.
     */
    private String tratarErroAntigoLayoutN10(String conteudoTxt) {
    	// Only the first "N10|" is checked: if it is at offset 0 or not at a line start, the whole
    	// text is returned unchanged, even if later lines start with N10.
    	int i = conteudoTxt.indexOf("N10|");
    	if (i < 1 || (conteudoTxt.charAt(i-1)!='\r' && conteudoTxt.charAt(i-1)!='\n')) {
    		return conteudoTxt;
    	}	// não existe N10 no inicio de uma linha, nada a tratar
    	StringBuilder sb = new StringBuilder(conteudoTxt);
    	// Groups: 1 = N10 plus three numeric fields, 3 = an empty field, 4 = a numeric field, 5 =
    	// the rest of the line with its break. Example: "N10|0|00|1||5.00|x\n" becomes
    	// "N10|0|00|1|5.00||x\n".
    	Pattern p = Pattern.compile("(N10[ ]*(\\|[ 0-9\\.]*){3})(\\|[ ]*)(\\|[0-9\\. ]+)([^\\r\\n]*[\\r\\n])");
    	Matcher m = p.matcher(conteudoTxt);
    	while (m.find()) {
    		StringBuilder novalinha = new StringBuilder();
    		novalinha.append(conteudoTxt.substring(m.start(1),m.end(1))); // primeira parte
    		novalinha.append(conteudoTxt.substring(m.start(4),m.end(4))); // campo numerico
    		novalinha.append(conteudoTxt.substring(m.start(3),m.end(3))); // campo vazio (sem tirar espacos)
    		novalinha.append(conteudoTxt.substring(m.start(5),m.end(5))); // resto da linha
        	//   troca a linha original pela linha reordenada (mesmo tamanho)
    		sb.replace(m.start(), m.end(), novalinha.toString());
    	}
    	return sb.toString();
    }

    /**
     * Adiciona a tag fixa E02 para notas de exportacao de acordo com a posicao fixa no arquivo senior:
     * Se o conteudo nao estiver declarando as tags E02 nem E03, e estiver a tag E05, entao coloca o E02.
     * Caso contrário não faz alteração alguma.
     * @param conteudoTxt o conteudo do arquivo txt.
     * @return o conteudo do arquivo txt.
     */
    protected String tratarNotaExportacao(String conteudoTxt) {
		// Only "\n" breaks are checked; this runs after completarDelimitadores, which rewrites
		// every break to "\n".
		if (conteudoTxt.contains("\nE02|") || conteudoTxt.contains("\nE03|")) {
			return conteudoTxt;
		}
		// E02 is inserted with the same breaks as the E05 it precedes: "\nE05|" becomes
		// "\nE02||\nE05|". This line is not padded by the field map.
		return conteudoTxt.replaceFirst("([\\r\\n]+)(E05\\|)", "$1E02||$1$2");
	}

    /**
     * Metodo que remove todas as linhas "Z04" com todos os campos vazios dentro do conteudo do TXT.
     * @param conteudoTxt o txt do arquivo.
     * @return uma String do conteudo do arquivo sem as Z04 com todos os campos vazios.
     */
    protected String tratarZ04Vazios(String conteudoTxt) {
        // Removes the empty Z04 line together with up to two break characters before it; the
        // line's own trailing "\n" stays. A Z04 on the first line has no preceding break and is
        // kept.
        return conteudoTxt.replaceAll("[\\r\\n]{1,2}Z04[ ]*\\|[ ]*\\|[ ]*\\|[ ]*", "");
    }
    
    /**
     * Metodo para tratar a 'X03' quando vem invertida.
     * Se a primeira linha X03 terminar com uma UF (duas letras maiusculas),
     * troca de posicao os dois ultimos campos.
     * Caso a linha nao case com o regex, nao faz a transformacao.
     * @param conteudoTxt conteudo do arquivo txt 
     * @return uma String do conteudo do arquivo corrigindo a X03 quando necessário
     */
    protected String tratarX03InvertidoSenior(String conteudoTxt){
 
        Matcher m = padraoX03.matcher(conteudoTxt);
        if (m.find()){
            final int start = m.start(2);
            final int end = m.end(2);
 
            String x03 = m.group(2);
            // Only the first X03 line is handled. Example: "X03|abc|SP|" becomes "X03|SP|abc|".
            // The result always ends with "|".
            if (x03.matches(".*\\|[A-Z]{2}(\\|)?")){ //se terminar com *|xx| ou *|xx (onde xx = UF), troca os dois ultimos campos de posicao
               String [] split = x03.split("\\|");
               StringBuilder sb = new StringBuilder();
               for (int i = 0; i < split.length - 2; i++){
            	   sb.append(split[i]).append("|");
               }
               sb.append(split[split.length - 1]).append("|");
               sb.append(split[split.length - 2]).append("|");
               StringBuilder sb2 = new StringBuilder();
               sb2.append(conteudoTxt.substring(0, start)).append(sb.toString()).append(conteudoTxt.substring(end));
               conteudoTxt = sb2.toString();
            }
        }

        return conteudoTxt;
    }

    /**
     * Escaping comes first. N10 and X03 run before completarDelimitadores, and the E02 check
     * relies on the "\n" breaks that it produces.
     */
    protected String _converter(String conteudoTxt, long idLote) throws FalhaArquivoException{
        // The unescaped original is kept for reading tpEmis and tpAmb, which are escaped on their
        // own later.
        String conteudoOriginal = conteudoTxt;
        conteudoTxt = conteudoTxt.replaceAll("&", "&amp;"); //substitui & por &amp;
        conteudoTxt = conteudoTxt.replaceAll("\\<", "&lt;").replaceAll("\\>", "&gt;"); //substitui < e > por &lt; e &gt;

        conteudoTxt = tratarErroAntigoLayoutN10(conteudoTxt);
        conteudoTxt = tratarX03InvertidoSenior(conteudoTxt);
        conteudoTxt = completarDelimitadores(conteudoTxt, mapCampos());
        conteudoTxt = tratarEmailZ04(conteudoTxt);
        conteudoTxt = tratarNotaExportacao(conteudoTxt);
        conteudoTxt = tratarZ04Vazios(conteudoTxt);
        
        return _converterTxtNormalizado(conteudoOriginal, conteudoTxt, idLote);
    }

	protected String _converterTxtNormalizado(String conteudoOriginal, String conteudoNormalizado, long idLote) throws FalhaArquivoException {
		int i;
		int qtNF = 0;
        // junta quebras de linha e espacos e remove os espacos ao redor dos delimitadores
        conteudoNormalizado = conteudoNormalizado.replaceAll("[\\r\\n\\t ]+", " ").replaceAll("("+"( \\| | \\||\\| )"+")", "|");
        
		boolean limparUltimo = false;
		// A trailing "||" becomes "| |" so split keeps the last empty field; that field is then
		// cleared from " " to "".
		if(conteudoNormalizado.endsWith("||")){
			conteudoNormalizado = conteudoNormalizado.substring(0, conteudoNormalizado.length()-1) + " |";
			limparUltimo = true;
		}

		// convertendo txt para xml imitando estrutura da senior
		campos = conteudoNormalizado.split("\\|");
		if(limparUltimo){
			campos[campos.length-1] = "";
		}

		try{
	        
			// Field 0 is the first group's name; field 1 must be the NF-e count. A missing or
			// non-numeric count becomes FalhaArquivoException.
			index++; //o primeiro campo precisa ser pulado, ele ficaria vazio, eh importante
	        qtNF = Integer.parseInt(campos[index++]);
	        campos = UpdateXml.update(campos, qtNF);
		}catch(NumberFormatException | ArrayIndexOutOfBoundsException e){
			throw new FalhaArquivoException(e);
		}

		conteudoXml.append("<?xml version='1.0' encoding='UTF-8' ?>\r\n")
        .append("<enviNFe xmlns='http://www.zenmeren.com.br/nfe'>")
        .append("<idLote>")
        .append(idLote)
        .append("</idLote>");

		// a primeira NF-e eh sempre gerada; as demais so enquanto houver campos
		for( i=0; i<qtNF && (i == 0 || index < campos.length); i++){
			conteudoXml.append("<NFe>");
			NFeTxtToXmlMapper nfe = new NFeTxtToXmlMapper();
			gerArquivoXml(nfe.getTag());
			gerArquivoXml(nfe.getTagBoleto());
			conteudoXml.append("</NFe>");
		}

		// Stopping before qtNF means the fields ran out after the first NF-e.
		if(i < qtNF){
			throw new FalhaArquivoException("Quantidade de NFE informada difere do numero encontrado");
		}

		conteudoXml.append("</enviNFe>");

		// At most one field may remain unread. The message shows up to five fields before the
		// current one.
		if(index < campos.length-1){
			throw new FalhaArquivoException(	new StringBuilder("Erro: Posicao no Arquivo (")
												.append(index > 4 ? campos[index-5]+" | " : "")
												.append(index > 3 ? campos[index-4]+" | " : "")
												.append(index > 2 ? campos[index-3]+" | " : "")
												.append(index > 1 ? campos[index-2]+" | " : "")
												.append(index > 0 ? campos[index-1]+" | " : "")
												.append(campos[index])
												.append(")")
												.toString());
		}
		String xml = conteudoXml.toString();

		//tratando a tag tpEmis e tpAmb para passar pro XML quando o arquivo tem no conteudo original
		LeitorTextoDelimitado leitor = new LeitorTextoDelimitado(conteudoOriginal, "\\|");
		String tpEmis = leitor.getCampo("B",12);
		String tpAmb = leitor.getCampo("B",14);
		if(StringUtils.isNotBlank(tpEmis) || StringUtils.isNotBlank(tpAmb)) {
			String xemis = StringUtils.isNotBlank(tpEmis) ? new StringBuilder("<tpEmis>").append(escaparTextoXml(tpEmis.trim())).append("</tpEmis>").toString() : "";
			String xamb = StringUtils.isNotBlank(tpAmb) ? new StringBuilder("<tpAmb>").append(escaparTextoXml(tpAmb.trim())).append("</tpAmb>").toString() : "";
			// quoteReplacement keeps any $ or \ in the values literal. The tags go right after
			// idLote, before the first NFe.
			xml=xml.replaceFirst("</idLote><NFe>", Matcher.quoteReplacement(new StringBuilder("</idLote>").append(xemis).append(xamb).append("<NFe>").toString()));
		}
		return xml;
	}

	private static String escaparTextoXml(String valor) {
		// & is replaced first so the & of &lt; and &gt; is not escaped again.
		return valor.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

    /**
     * Recursive walk over the shared campos/index. A tag with id "999" consumes no group marker.
     * Any other tag runs only if the current field equals its id; otherwise it writes nothing.
     */
    private void gerArquivoXml(Tag tag) throws FalhaArquivoException {
        if (index >= campos.length ||
                (!tag.getId().equals("999") && !campos[index].equals(tag.getId()))){ //caso o grupo nao seja o encontrado, passe para o proximo
            return;
        }
        if(!tag.getId().equals("999")){
            index++; // pular o grupo
        }
        if (tag.getTag() != null){
            conteudoXml.append("<").append(tag.getTag());
            if (tag.getAtributos() != null){
                for(String atributo:tag.getAtributos()){
                    conteudoXml.append(" ").append(atributo).append("=\"").append(nextCampo(tag)).append('"');
                }
            }
            conteudoXml.append(">");
        }
        if (tag.getTags().size() > 0){
            for(Tag t:tag.getTags()){
                if (t.getId() == null){
                    // nextCampo always consumes the field, even when the element is omitted. Empty
                    // values are skipped except CNPJ, cEAN, cEANTrib and IE outside transporta.
                    // enviarDanfe writes an empty element.
                    if (nextCampo(t).length() > 0 || t.getTag().equals("CNPJ") || t.getTag().equals("cEAN") || t.getTag().equals("cEANTrib") || (t.getTag().equals("IE") && !tag.getTag().equals("transporta"))) {
                        conteudoXml.append("<").append(t.getTag()).append(">");
                        if (!"enviarDanfe".equals(t.getTag())){
                            conteudoXml.append(campos[index-1]);
                        }
                        conteudoXml.append("</").append(t.getTag()).append(">");
                    }
                } else {
                    // Repeats while the next field is this child's id again; children with id
                    // "999" run once.
                    do{
                        gerArquivoXml(t);
                    }while((index < campos.length) && !t.getId().equals("999") && campos[index].equals(t.getId()));
                }
            }
        }else{
            conteudoXml.append(nextCampo(tag));
        }

        if (tag.getTag() != null){
            conteudoXml.append("</").append(tag.getTag()).append(">");
        }
    }
    
    /**
     * Running out of fields raises FalhaArquivoException with the tag name, not an index error.
     */
    private String nextCampo(Tag tag) throws FalhaArquivoException {
        if (campos.length > index){
            return campos[index++];
        }
        throw new FalhaArquivoException(String.format("Grupo da tag '%s' contem menos campos que o esperado (posicao atual no arquivo: campo %s).", tag.getTag(), index));
    }

    /**
     * Builds the return TXT: one A line, then one B line per protocol, joined by CRLF with no
     * trailing break. "|" in xMotivo becomes "(ou)" to keep the field count.
     */
    public static String gerarTxtRetorno(RetConsReciNFeDocument ret) {

        TRetConsReciNFe reci = ret.getRetConsReciNFe();
        StringBuilder sb = new StringBuilder(2048);
        sb.append("A|");
        sb.append(reci.getIdLote()).append("|");
        sb.append(reci.getOrigemResp().toString()).append("|");
        sb.append(reci.getCStat()).append("|");
        // A null lot xMotivo is appended as the text "null".
        sb.append(reci.getXMotivo() != null ? reci.getXMotivo().replaceAll("\\|", "(ou)") : null).append("|");
        if (reci.getCUF() != null){
            sb.append(reci.getCUF().toString());
        }
        sb.append("|");
        List<TProtNFe> protlist = Arrays.asList(reci.getProtNFeArray());
        for(TProtNFe prot:protlist){
            TProtNFe.InfProt inf = prot.getInfProt();
            sb.append("\r\n");
            sb.append("B|");
            sb.append(inf.getChNFe()).append("|");
            sb.append(inf.getSerie()).append("|");
            sb.append(inf.getNNF()).append("|");
            sb.append(StringUtils.isNotBlank(inf.getDhRecbto()) ? inf.getDhRecbto() : "").append("|");
            // A protocol without its own cStat or xMotivo takes the lot's values; a missing lot
            // xMotivo becomes REJEICAO_ERRO_NAO_CATALOGADO.
            if (StringUtils.isNotBlank(inf.getCStat())){
                sb.append(inf.getCStat()).append("|");
            }else{
                sb.append(reci.getCStat()).append("|");
            }
            if (StringUtils.isNotBlank(inf.getXMotivo())){
                sb.append(inf.getXMotivo().replaceAll("\\|", "(ou)")).append("|");
            }else{
                sb.append(reci.getXMotivo() != null ? reci.getXMotivo().replaceAll("\\|", "(ou)") : REJEICAO_ERRO_NAO_CATALOGADO).append("|");
            }

            sb.append("").append("|");
            sb.append("").append("|");

            if (inf.getNProt() != null){
                sb.append(inf.getNProt());
            }

            sb.append("|");
            
            if (inf.getDigVal() != null){
                sb.append(XmlBeanUtil.getDigestValue(inf.getDigVal()));
            }
            
            sb.append("|");
        }
        return sb.toString();
    }

}
