package br.com.zenmeren.nfe.customizacoes;

import br.com.zenmeren.cte.dacte.InformacoesNF;

import java.util.List;

import org.apache.log4j.Logger;

public class CustomizacoesTransBraga {

    private final static Logger log = Logger.getLogger(CustomizacoesTransBraga.class);

    /*
    * Captura as Notas Eletrônicas vinculadas ao Conhecimento de Transporte.
    * Caso não exista nenhuma, retorna "".
    * Caso contrário, retorna os números das Notas Eletrônicas separados por "| ".
    */
    public static String getNotasEletronicas(List<InformacoesNF> nfes) {
        
        // A null list throws. Numbers are joined in list order, e.g. documents 1, 2 and 3 give "1|
        // 2| 3".
        if (nfes.size() > 0){
            StringBuilder sb = new StringBuilder();
            
            for(int i = 0; i < nfes.size(); i++){
                if(i > 0){
                    sb.append("| ");
                }
                sb.append(nfes.get(i).getNDoc());
            }
            return sb.toString();
        }else{
            log.debug("N_o existe(m) nota(s) eletr_nica(s) no CT-e");
            return "";
        }
    }

}
