package br.com.zenmeren.nfe.customizacoes;

import br.com.zenmeren.nfe.danfe.Medicamentos;
import br.com.zenmeren.nfe.danfe.RDanfeProdutosBean;

import java.util.List;

import org.apache.log4j.Logger;

public class CustomizacoesDatasul {

	private static final Logger log = Logger.getLogger(CustomizacoesDatasul.class);
	
	/**
	 * Utilizado para capturar o valor de VPMC. Retorna o VPMC do primeiro item da lista de medicamentos.
	 * 
	 * @param med Lista de medicamentos
	 * 
	 * @return o VPMC, ou null se a lista estiver vazia.
	 */
	public static Double getVpmc(List<Medicamentos> med){
		if(med.size()> 0){
			// Only the first medicine's VPMC is used; later entries are ignored.
			return med.get(0).getVpmc();
		}else{
			log.debug("Lista de medicamentos vazia");
			// An empty list gives null; a null list throws.
			return null;
		}
	}
	
	/**
	 * Utilizado para concatenar o numero do lote do produto
	 * 
	 * @param med Lista de medicamentos
	 * 
	 * @return o Concatenado de Lote.
	 */
	public static String getNlote(List<Medicamentos> med){
		if(med.size()> 0){
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < med.size(); i++) {
				if(i>0){
					sb.append(", ");
				}
				// Lots are joined with ", "; a null lot appends the text "null".
				sb.append(med.get(i).getNlote());
			}
			
			return sb.toString();
		}else{
			log.debug("Lista de medicamentos vazia");
			return "";
		}
	}
	
	/**
	 * Utilizado para calcular o desconto de produtos medicos
	 * 
	 * @param produtos Produto
	 * @param med Lista de medicamentos
	 * 
	 * @return desconto do produto.
	 */
	public static Double calculaDesconto(RDanfeProdutosBean produtos, List<Medicamentos> med) {
		Double desconto = null;
		if (med != null && !med.isEmpty()) {
			// Discount equals quantity times VPMC minus item total. Quantity 2, VPMC 10.0 and
			// total 15.0 give 5.0.
			desconto = (produtos.getQuantidade() * getVpmc(med)) - produtos.getValorTotal();
		}
		return desconto;
	}
	
}
